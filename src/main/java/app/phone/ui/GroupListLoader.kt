/*
 * Reloads the user's device groups and rebuilds the fragment's group filter entries and header
 * title from them. The request runs on the IO dispatcher and is awaited. The old entries are then
 * replaced, and an all-devices entry is put first. The entry whose id matches the fragment's
 * filter is checked and its label is shown in tvAll.
 */
package app.phone.ui

import com.drake.net.internal.NetDeferred
import com.lormevio.qygf.bean.MenuGroupCheckBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * 刷新用户分组设备列表，并同步顶部标题。
 */
class GroupListLoader(private val fragment: PhoneMainFragment) {

    suspend fun load(scope: CoroutineScope) {
        // A fresh SupervisorJob in the context becomes this coroutine's parent in place of the
        // scope's job.
        val groupListDeferred = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
            GroupListRequest(
                path = "instance/user-group-list",
                tag = null,
                block = null
            ).fetch(this)
        })
        val groups = groupListDeferred.await()
        var sum = 0
        fragment.groupItems.clear()
        groups.forEach {
            // The total uses list sizes, not each group's num. Groups holding 3 and 2 instances
            // give a total of 5.
            sum += it.instanceList.size
            val bean = MenuGroupCheckBean(it.num, it.name, it.groupId.toString())
            fragment.groupItems.add(bean)
        }
        val allGroup = MenuGroupCheckBean(sum, "所有设备", "")
        fragment.groupItems.add(0, allGroup)
        var filterItem: MenuGroupCheckBean? = null
        for (it in fragment.groupItems) {
            if (it.id == fragment.filter) {
                filterItem = it
                break
            }
        }
        // When no entry matches the filter, for example after its group is gone, the filter falls
        // back to the all-devices id "" and the phone list is requested again. A match triggers no
        // reload here.
        if (filterItem == null) {
            val first = fragment.groupItems.first()
            fragment.filter = first.id
            filterItem = first
            fragment.requestPhoneList()
        }
        filterItem?.isChecked = true
        fragment.binding.tvAll.text = filterItem?.groupNameWithNum
    }
}
