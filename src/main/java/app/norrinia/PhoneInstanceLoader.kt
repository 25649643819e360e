/*
 * Fetches the phone instances from instance/customer-instance-data on Dispatchers.IO, stores them
 * in activity.phoneList, then passes that list to TimeFormatter.format.
 */
package app.norrinia

import androidx.viewbinding.ViewBinding
import app.ad.TimeFormatter
import com.drake.net.internal.NetDeferred
import com.lormevio.qygf.basic.act.BasicNorriNiaActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class PhoneInstanceLoader(private val activity: BasicNorriNiaActivity<*>) {
    suspend fun load(scope: CoroutineScope) {
        val deferred = NetDeferred(
            scope.async(
                Dispatchers.IO + SupervisorJob(),
                block = PhoneInstanceListRequest("instance/customer-instance-data", null, null)
            )
        )
        // await rethrows a failed request, so phoneList keeps its old value and format is skipped.
        activity.phoneList = deferred.await()
        TimeFormatter.format(activity.phoneList)
    }
}
