/*
 * When invoked, shows a dialog asking for a new group's name. The entered name goes to the
 * activity's saveUserGroup, with empty strings as its second and third arguments.
 */
package app.group

import app.support.DialogHelper
import com.lormevio.qygf.ui.act.PhoneGroupManagerActivity

class NewGroupPrompt(private val activity: PhoneGroupManagerActivity) : () -> Unit {

    override fun invoke() {
        DialogHelper.showModifyGroupDialog(
            activity,
            "新建分组",
            "",
            "请输入分组名称",
            callBack = NameInputCallback(
                activity
            )
        )
    }

    private class NameInputCallback(
        private val activity: PhoneGroupManagerActivity
    ) : (String) -> Unit {
        override fun invoke(name: String) {
            activity.saveUserGroup(name, "", "")
        }
    }

}
