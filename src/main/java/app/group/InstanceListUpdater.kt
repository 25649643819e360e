/*
 * Requests the phone instances for the activity's grade from the server and shows them in the
 * purchase screen's device spinner.
 */
package app.group

import android.widget.ArrayAdapter
import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPurchaseBinding
import com.lormevio.qygf.ui.act.OemDemoPurchaseActivity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.updateInstanceList(adapter: ArrayAdapter<PhoneInstance>,binding: ActivityPurchaseBinding,activity:OemDemoPurchaseActivity) {
    // The adapter is only changed after await returns the parsed list.
    val instances = Post<MutableList<PhoneInstance>>("instance/customer-instance-data") {
        addQuery("grade", activity.gradeName)
    }.await()
    // Clearing first makes the new list replace the old entries instead of adding to them.
    adapter.clear()
    adapter.addAll(instances)
    adapter.notifyDataSetChanged()
    binding.deviceSpinner.apply {
        setAdapter(adapter)
    }
}
