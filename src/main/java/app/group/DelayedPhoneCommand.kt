/*
 * Waits for the shared pending delay from PhoneCommandActivity, then launches the given phone
 * instance.
 */
package app.group

import app.sdk.PhoneLauncher
import com.drake.net.utils.withMain
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.act.PhoneCommandActivity
import kotlinx.coroutines.delay

suspend fun delayedPhoneCommand(activity: PhoneCommandActivity, phoneInstance: PhoneInstance){
    // The delay is read once here, so changing it during the wait does not lengthen this wait.
    delay(PhoneCommandActivity.pendingDelayMillis)
    // 延迟结束后在主线程启动，并清零延迟
    withMain {
        PhoneLauncher.launchInstance(activity, phoneInstance)
        // A later call then launches immediately unless a new delay is set.
        PhoneCommandActivity.pendingDelayMillis = 0L
    }
}
