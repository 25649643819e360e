/*
 * The restart counterpart of the reset click handler, shaped as (View) -> Unit. The selection
 * check and the code list are taken from the activity on each click. No restart is asked for when
 * checkPhoneSelected is false.
 */
package app.group

import android.view.View
import app.ad.confirmRestartPhone
import com.lormevio.qygf.ui.act.HomeQcpActivity
import com.lormevio.qygf.ui.act.PhoneOperationActivity

class RestartOperationClickListener(private val activity: PhoneOperationActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        if (PhoneOperationActivity.checkPhoneSelected(activity)) {
            // 获取用户选择的手机的 instanceCode 列表
            val instanceCodes = activity.selectedPhones.joinToString(",") { it.instanceCode }

            // Same flow as the start listener, but asks to restart the selected phones, passing
            // their codes comma-joined.
            activity.confirmRestartPhone(instanceCodes){
                HomeQcpActivity.start(activity)
            }
        }
    }
}
