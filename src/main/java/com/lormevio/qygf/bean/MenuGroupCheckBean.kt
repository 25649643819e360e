/*
 * Holds one checkable group menu entry with its count, label and id, plus fixed ids for the
 * special group choices.
 */
package com.lormevio.qygf.bean

data class MenuGroupCheckBean(
    var num: Int,
    var text: String,
    var id: String,
    var isChecked: Boolean = false
) {
    //menu id
    companion object {
        //全部
        const val MENU_CHECK_GROUP_ALL = ""
        const val MENU_GROUP_NAME_ALL = "所有设备"

        //管理控制
        const val MENU_CHECK_GROUP_MANAGER = "menu_check_group_manager"

        //已授权
        const val MENU_CHECK_GROUP_AUTH = "menu_check_group_auth"

        //设备分组
        const val MENU_CHECK_GROUP_GROUP = "3"
    }

    /**
     * Rebuilt on each read, so text "Phones" with num 4 gives "Phones(4)".
     */
    val groupNameWithNum get() = "${this.text}(${this.num})"
}
