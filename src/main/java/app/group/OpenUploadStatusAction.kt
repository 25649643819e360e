/*
 * Invoked as a no-argument function, it starts PhoneFileUploadStatusActivity from the held
 * PhoneFileUploadActivity.
 */
package app.group

import com.lormevio.qygf.ui.act.PhoneFileUploadActivity
import com.lormevio.qygf.ui.act.PhoneFileUploadStatusActivity

class OpenUploadStatusAction(private val activity: PhoneFileUploadActivity) : () -> Unit {
    override fun invoke() {
        PhoneFileUploadStatusActivity.start(activity)
    }
}
