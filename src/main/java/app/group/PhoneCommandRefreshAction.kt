/*
 * Callback that starts the page's refresh each time it is invoked.
 */
package app.group

import com.lormevio.qygf.ui.act.PhoneCommandActivity

class PhoneCommandRefreshAction(private val activity: PhoneCommandActivity) : Function0<Unit> {

    override fun invoke() {
        activity.mViewBind.page.refreshing()
    }
}
