/*
 * Wraps launching one phone instance as a no-argument callback that starts it immediately, with no
 * pending delay.
 */
package app.group

import app.sdk.PhoneLauncher
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.act.PhoneCommandActivity

class StartPhoneCommand(
    private val activity: PhoneCommandActivity,
    private val phoneInstance: PhoneInstance
) : () -> Unit {
    override fun invoke(): Unit {
        // 启动云手机
        PhoneLauncher.launchInstance(activity, phoneInstance)
    }
}
