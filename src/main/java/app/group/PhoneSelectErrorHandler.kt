/*
 * Error callback for PhoneSelectActivity. It switches the state view to its error display, then
 * hands the throwable to catchResError on the scope.
 */
package app.group

import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.ui.act.PhoneSelectActivity

class PhoneSelectErrorHandler(private val activity: PhoneSelectActivity) : Function2<AndroidScope, Throwable, Unit> {

    override fun invoke(
        scope: AndroidScope,
        error: Throwable
    ) {
        activity.mViewBind.state.showError()
        scope.catchResError(error)
    }
}
