/*
 * Loads the user's groups on the IO dispatcher and rebuilds activity.groups, with an aggregate
 * entry with empty id first. The entry whose id equals activity.groupId is checked and shown as
 * the title with a down arrow.
 */
package app.group

import com.drake.net.internal.NetDeferred
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.ui.act.PhoneCommandActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadGroups(activity: PhoneCommandActivity) {
    val data = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        PhoneCommandGroupListRequest("instance/user-group-list")
    }).await()
    activity.groups.clear()
    var totalCount = 0
    data.forEach {
        // The aggregate sums instanceList sizes while each entry shows its num field. For example,
        // groups with 3 and 2 instances give a total of 5.
        totalCount += it.instanceList.size
        activity.groups.add(MenuGroupCheckBean(it.num, it.name, "${it.groupId}"))
    }
    val allGroup = MenuGroupCheckBean(totalCount, "所有设备", "")
    activity.groups.add(0, allGroup)
    // When no id matches, nothing is checked and the title is left as it was.
    activity.groups.firstOrNull {
        it.id == activity.groupId
    }?.apply {
        isChecked = true
        activity.title(groupNameWithNum)
        activity.titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_black, 0)
    }
}
