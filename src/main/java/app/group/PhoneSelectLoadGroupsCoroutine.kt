/*
 * Fetches the user's groups on the IO dispatcher and binds them to the activity's group list. If
 * the response holds no groups, the state view shows its empty display and the list is left
 * unchanged.
 */
package app.group

import com.drake.brv.utils.setModels
import com.drake.net.internal.NetDeferred
import com.lormevio.qygf.ui.act.PhoneSelectActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadGroups(activity: PhoneSelectActivity) {
    val data = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        PhoneSelectGroupListRequest("instance/user-group-list")
    }).await()
    val binding = activity.mViewBind
    if (data.isEmpty()) {
        binding.state.showEmpty()
    } else {
        binding.state.showContent()
        binding.rvGroups.setModels(data)
    }
}
