/*
 * Describes one entry of a personal menu by numeric id, icon value and label, with a tag icon that
 * defaults to 0.
 */
package com.lormevio.qygf.bean

data class MenuMineBean(
    var menuId: Int,
    var icon: Int,
    var text: String,
    var tagIcon: Int = 0
) {
    /**
     * Seven distinct menu ids, running from 0 to 6 with no gaps.
     */
    companion object {
        //手机商品
        const val MENU_ID_PHONE_GOODS = 0

        //手机续费
        const val MENU_ID_PHONE_RENEW = 1

        //订单列表
        const val MENU_ID_ORDER_LIST = 2

        //手机管理
        const val MENU_ID_PHONE_MANAGER = 3

        //手机设置
        const val MENU_ID_PHONE_SETTING = 4

        //充值卡密
        const val MENU_ID_PHONE_CDK = 5

        //在线客服
        const val MENU_ID_ONLINE_SERVICE = 6
    }
}
