/*
 * Fetches one customer phone instance by code and passes the result into the activity. The
 * callback ignores a null result. Otherwise it refreshes every PhoneInstanceCommandFragment whose
 * current instance has the same id, then updates the activity's disabled state once.
 */
package app.group

import app.ad.fetchCustomerInstance
import app.phone.ui.PhoneInstanceCommandFragment
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.act.PhoneCommandActivity
import kotlinx.coroutines.CoroutineScope

class PhoneInstanceLoader(
    private val phoneCode: String,
    private val activity: PhoneCommandActivity,
) {
    suspend fun load(scope: CoroutineScope) {
        val handler = PhoneInstanceCallback(activity)
        fetchCustomerInstance(scope, phoneCode, handler)
    }

    private class PhoneInstanceCallback(
        val activity: PhoneCommandActivity,
    ) : (PhoneInstance?) -> Unit {
        override fun invoke(instance: PhoneInstance?) {
            if (instance != null) {
                activity.let {
                    if (it.fragments.isNotEmpty()) {
                        for (fg in it.fragments) {
                            if (fg is PhoneInstanceCommandFragment) {
                                if (fg.phoneInstance?.id == instance.id) {
                                    fg.showInstance(instance)
                                }
                            }
                        }
                    }
                }
                // This runs once for each non-null result, even when no fragment matched the id.
                PhoneCommandActivity.updateDisabledState(activity, instance)
            }
        }
    }
}
