/*
 * Wraps a device-reset request as a no-argument function: invoking it posts the instance code in
 * the activity's network scope, then shows a toast and calls the success callback, or on failure
 * calls the error callback.
 */
package app.ad

import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.net.error.catchResError
import toast.ToastUtils

class ResetPhoneAction(
    private val activity: BasicActivity,
    private val instanceCode: String,
    private val successCallBack: (() -> Unit)?,
    private val errorCallBack: (() -> Unit)?
) : () -> Unit  {
    override fun invoke() {
        activity.scopeNetLife {
            Post<EmptyBean>("instance/resetting-device") {
                addQuery("instanceCode", instanceCode)
            }.await()
            ToastUtils.show(activity.getString(R.string.phone_reset_tip))
            successCallBack?.invoke()
        }.catch {
            // The error callback runs before catchResError, so it still fires if that handler
            // throws.
            errorCallBack?.invoke()
            catchResError(it)
        }
    }
}
