/*
 * Wraps a phone restart as a no-argument function that hands its instance code and both callbacks
 * to the activity's restartPhone.
 */
package app.ad

import com.lormevio.qygf.basic.act.BasicActivity

class RestartPhoneAction (
    private val activity: BasicActivity,
    private val instanceCode: String,
    private val successCallBack: (() -> Unit)?,
    private val errorCallBack: (() -> Unit)?
) : () -> Unit  {
    override fun invoke() {
        activity.restartPhone(instanceCode, successCallBack, errorCallBack)
    }
}
