/*
 * Polls a send task on each Interval tick, posting the task id to the send-instance-status
 * endpoint; status 1 dismisses the progress dialog and shows a success toast.
 */
package app.group

import com.drake.net.Post
import com.drake.net.time.Interval
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.bean.res.PhoneSendStatus
import com.lormevio.qygf.ui.act.OemDemoPurchaseActivity
import toast.ToastUtils

class PurchaseStatusPoller(
    private val activity: OemDemoPurchaseActivity,
    private val interval: Interval,
    private val id: String
) : (Interval, Long) -> Unit {
    override fun invoke(source: Interval, tick: Long) {

        activity.scopeNetLife {
            val result = Post<PhoneSendStatus>("/instance/send-instance-status") {
                addQuery("taskId", id)
            }.await()
            if (result.status == 1) {
                activity.progressDialog?.dismiss()
                // A checked renew button gives the renewal message, otherwise the issue message.
                val isRenewal = activity.mViewBind.renewDeviceRadioButton.isChecked
                ToastUtils.showSuccess(if (isRenewal) "续时成功" else "发放成功")
                // Stops further polling; other statuses leave it running.
                interval.close()
            }
        }
    }
}
