/*
 * A click handler in the form of a (View) -> Unit, so it fits wherever a click lambda is expected.
 * It holds the activity and reads selectedPhones at click time, so the codes sent for reset are
 * those selected when tapped, not when the listener was made.
 */
package app.group

import android.view.View
import app.ad.confirmResetPhone
import com.lormevio.qygf.ui.act.HomeQcpActivity
import com.lormevio.qygf.ui.act.PhoneOperationActivity

class ResetOperationClickListener(private val activity:PhoneOperationActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // With nothing selected the click does nothing.
        if (PhoneOperationActivity.checkPhoneSelected(activity)) {
            // 获取用户选择的手机的 instanceCode 列表
            val instanceCodes = activity.selectedPhones.joinToString(",") { it.instanceCode }

            // The instance codes go as one comma-joined string, e.g. "a1,b2". The home screen
            // opens only from the confirmation callback.
            activity.confirmResetPhone(instanceCodes) {
                HomeQcpActivity.start(activity)
            }
        }
    }
}
