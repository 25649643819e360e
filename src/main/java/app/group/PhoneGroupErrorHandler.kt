/*
 * Handles a failed request from the phone group screen by switching the activity's page layout to
 * its error state and reporting the error through catchResError.
 */
package app.group

import com.drake.brv.PageRefreshLayout
import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.ui.act.PhoneGroupManagerActivity

class PhoneGroupErrorHandler(private val activity: PhoneGroupManagerActivity) :
    (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, error: Throwable) {
        val page: PageRefreshLayout = activity.mViewBind.page
        page.showError()
        scope.catchResError(error)
    }
}
