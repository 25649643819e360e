/*
 * Posts a save-user-group request carrying the group name and any non-empty group and instance
 * ids. Only after the awaited call returns does it toast success and finish the activity. If await
 * throws, both steps are skipped.
 */
package app.group

import toast.ToastUtils
import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.ui.act.PhoneGroupAddPhoneActivity
import kotlinx.coroutines.CoroutineScope

object SaveUserGroupCoroutine {

    /** 保存用户分组,成功后提示并关闭页面。 */
    suspend fun CoroutineScope.save(
        activity: PhoneGroupAddPhoneActivity,
        groupName: String,
        groupId: String,
        phoneId: String
    ) {
        Post<MutableList<EmptyBean>?>("instance/save-user-group") {
            addQuery("groupName", groupName)
            // An empty id is left out of the query completely rather than sent as a blank value.
            if (groupId.isNotEmpty()) {
                addQuery("groupId", groupId)
            }
            if (phoneId.isNotEmpty()) {
                addQuery("instance_id", phoneId)
            }
        }.await()
        ToastUtils.show("添加成功")
        activity.finish()
    }
}
