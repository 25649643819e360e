package app.group

import app.support.DialogHelper
import toast.ToastUtils
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.ui.act.PhoneGroupDetailActivity

/**
 * Menu handler for one phone group; groupName seeds the rename dialog (and follows each rename)
 * and groupID identifies the group in both requests.
 */
class GroupMenuAction(
    private val activity: PhoneGroupDetailActivity,
    private var groupName: String,
    private val groupID: String
): () -> Unit {
    override fun invoke() {
        DialogHelper.showGroupManagerDialog(
            activity,
            modifyCallBack = {
                DialogHelper.showModifyGroupDialog(
                    context = activity,
                    title = "修改分组名称",
                    hint = "请输入分组名称",
                    content = groupName
                ) { name ->
                    activity.scopeDialog {
                        // Both query parameters go in the URL; the response body is not read, only
                        // awaited so failures reach catch.
                        Post<List<EmptyBean>>("instance/save-user-group") {
                            addQuery("groupName", name)
                            addQuery("groupId", groupID)
                        }.await()
                        // The title and name update only after the save request succeeds, so a
                        // failed rename leaves the old name shown.
                        groupName = name
                        activity.groupName = name
                        activity.title(name)
                        ToastUtils.show("修改成功")
                    }.catch { catchResError(it) }
                }
            },
            deleteCallBack = {
                DialogHelper.showDeleteConfirmDialog(
                    activity, R.drawable.ic_dialog_top_tip,
                    "取消", "删除",
                    null
                ) {
                    activity.scopeDialog {
                        Post<List<EmptyBean>>("instance/delete-user-group") {
                            addQuery("groupId", groupID)
                        }.await()
                        ToastUtils.show("删除成功")
                        // Closes the detail page only after the server confirms deletion; on error
                        // catchResError runs and the page stays open.
                        activity.finish() //返回上一页
                    }.catch { catchResError(it) }
                }
            }
        )
    }
}
