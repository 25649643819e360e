/*
 * Builds the action menu for the phone command activity and hands it to the activity's rvMenu
 * list. It is a callback that takes an AndroidScope and an optional error. The error argument is
 * never read, so the same menu is produced whether or not an error is passed. Six entries are
 * always present, and a seventh is added only when the activity's isChangeBindEnabled flag is set.
 */
package app.group

import com.drake.brv.utils.setModels
import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.MenuStatusBean
import com.lormevio.qygf.ui.act.PhoneCommandActivity

class MenuBuilder(private val activity: PhoneCommandActivity) : (AndroidScope, Throwable?) -> Unit {
    override fun invoke(scope: AndroidScope, error: Throwable?) {
        val rvMenu = activity.mViewBind.rvMenu
        val menuList = mutableListOf(
            MenuStatusBean(
                icon = R.drawable.ic_phone_manager_connect,
                disableIcon = R.drawable.ic_phone_manager_connect_disable,
                text = "进入设备"
            ),
            MenuStatusBean(
                icon = R.drawable.ic_phone_manager_renew,
                disableIcon = R.drawable.ic_phone_manager_renew_disable,
                text = "续费"
            ),
            MenuStatusBean(
                icon = R.drawable.ic_phone_manager_modify_name,
                disableIcon = R.drawable.ic_phone_manager_modify_name_disable,
                text = "修改备注"
            ),
            MenuStatusBean(
                icon = R.drawable.ic_phone_manager_restart,
                disableIcon = R.drawable.ic_phone_manager_restart_disable,
                text = "重启设备"
            ),
            MenuStatusBean(
                icon = R.drawable.ic_phone_manager_reset,
                disableIcon = R.drawable.ic_phone_manager_reset_disable,
                text = "恢复出厂"
            ),
            MenuStatusBean(
                icon = R.drawable.ic_phone_manager_file_upload,
                disableIcon = R.drawable.ic_phone_manager_file_upload_disable,
                text = "文件上传"
            ),
        )
        // The flag is read when this callback runs, so it must already be set by the change-status
        // load. Otherwise the last entry is left out.
        if (activity.isChangeBindEnabled) {
            menuList.add(
                MenuStatusBean(
                    icon = R.drawable.ic_phone_manager_change,
                    disableIcon = R.drawable.ic_phone_manager_change_disable,
                    text = "一键新机"
                )
            )
        }
        // setModels fills the list with these entries in the order they were added.
        rvMenu.setModels(menuList)
    }
}
