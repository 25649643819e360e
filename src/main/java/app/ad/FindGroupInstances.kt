/*
 * Loads the user's group list and reports the instance list of the group whose id, as a string,
 * equals groupId.
 */
package app.ad

import com.lormevio.qygf.bean.res.PhoneInstance
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.findGroupInstances(
    groupId: String,
    callBack: (List<PhoneInstance>) -> Unit
) {
    val res = groupListRequest("instance/user-group-list", null, null).await()
    // An empty group list or no matching id sends an empty list to the callback.
    res.takeIf { it.isNotEmpty() }?.find { it.groupId.toString() == groupId }?.let {
        callBack(it.instanceList)
    } ?: callBack(emptyList())
}
