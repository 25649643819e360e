/*
 * Loads the phone instances, picks the one matching phoneCode, then loads the user's groups and
 * puts an all-devices group at the front of activity.groupList.
 */
package app.norrinia

import androidx.viewbinding.ViewBinding
import com.drake.net.internal.NetDeferred
import com.lormevio.qygf.basic.act.BasicNorriNiaActivity
import com.lormevio.qygf.bean.res.PhoneGroupInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class PhoneGroupLoader(private val activity: BasicNorriNiaActivity<*>) {

    suspend fun load(scope: CoroutineScope) {
        // 异步请求设备列表
        coroutineScope {
            // coroutineScope waits for the instance load, so phoneList is filled before the lookup
            // below. The lookup gives null when no instanceCode matches.
            PhoneInstanceLoader(activity).load(this)
        }
        // 根据phoneCode查找phoneInstance
        activity.phoneInstance = activity.phoneList.find { it.instanceCode == activity.phoneCode }
        val groupListDeferred = NetDeferred(
            scope.async(
                Dispatchers.IO + SupervisorJob(),
                block = PhoneGroupListRequest("instance/user-group-list", null, null)
            )
        )
        activity.groupList = groupListDeferred.await()
        var allCount = 0;
        activity.groupList.forEach {
            allCount += it.instanceList.size
        }
        // Example: groups holding 2 and 3 instances give a leading entry with count 5. groupList
        // was just replaced, so repeated loads add only one such entry.
        activity.groupList.add(0, PhoneGroupInfo(-1, listOf(), "全部设备", allCount))
    }

}
