/*
 * Lists the server API endpoint paths as compile-time string constants, so each reference is
 * inlined where it is used. The paths are grouped by area: cloud instances, user groups, goods,
 * merchant and account data, and login. Most paths have no leading slash, but a few do. How each
 * form resolves depends on how the caller joins it to a base URL, so keep a path's form when
 * editing it.
 */
package com.lormevio.qygf.net.api

/**
 * net request api
 */
object ServerApi {


    /**
     * Path of the open-ad call under index. Like its neighbours, it has no leading slash.
     */
    const val AD_OPEN = "index/open-ad"

    // 客户云机列表
    const val PHONE_LIST = "instance/customer-instance-data"

    // 同步用户信息
    const val AUTH_CLIENT = "user/sync-user-info"

    /**
     * Begins with a slash, unlike most entries here. Joining it to a base URL may treat it
     * differently from the slash-less paths.
     */
    const val PHONE_CDK_RECORD = "/instance/get-cdk-log"

    // 使用CDK
    const val PHONE_CDK_USE = "instance/use-cdk"

    // 云机截图
    const val PHONE_SCREEN_SHOT = "instance/screenshot"

    // 重启云机
    const val PHONE_RESTART = "instance/restart-device"

    // 创建或取消简易分组
    const val PHONE_GROUP_MODIFY = "instance/save-user-group"
    /**
     * Deletion has its own path, separate from PHONE_GROUP_MODIFY, which both creates and cancels
     * groups.
     */
    const val PHONE_GROUP_DELETE = "instance/delete-user-group"

    // 用户分组列表
    const val PHONE_GROUP_LIST = "instance/user-group-list"

    // 变更设备
    const val PHONE_CHANGE = "instance/customer-change-bind"

    // 云机重置
    const val PHONE_RESET = "instance/resetting-device"

    // 获取截图任务结果
    const val PHONE_SCREEN_SHOT_RESULT = "instance/get-screenshot"

    // 发送指令
    const val PHONE_SEND = "instance/send-instance"

    // 保存云机备注
    const val PHONE_MODIFY_NAME = "instance/save-instance-notes"

    // 批量设置云机备注
    const val PHONE_BATCH_MODIFY_NAME = "instance/batch-save-instance-notes"

    // 云商品列表
    const val PHONE_GOODS = "goods/get-yun-goods"

    // 套餐详情
    const val PHONE_SALE_BANNER = "goods/get-yun-detail"

    // 切换设备绑定状态
    const val PHONE_CHANGE_STATUE = "instance/change-bind-switch"

    // 获取指定任务结果
    const val PHONE_TASK_RESULT = "instance/get-instance-task-status"

    // 获取服务token
    const val PHONE_GET_SERVER_TOKEN = "instance/get-service-token"

    // 云机激活
    const val PHONE_ACTIVE = "instance/activation-instance"

    // 获取续费秘钥订单列表
    const val PHONE_ORDER_LIST = "instance/order-list"

    // 获取续费秘钥取消下单
    const val PHONE_ORDER_CANCEL = "instance/cancel-order"

    // 获取活动秘钥等级列表
    const val PHONE_GRADE_LIST = "instance/grade-list"

    // 获取商家联系方式
    const val MINE_SERVICE = "/index/merchant-setting"

    // 获取账户信息
    const val MINE_GET_USER_DATA = "user/get-user-info"

    // 我的-获取用户提交信息
    const val MINE_GET_UPLOAD_DATA = "instance/get-upload-data"

    /**
     * Path of the call that sends a phone verification code.
     */
    const val LOGIN_SEND_CODE = "index/send-phone-code"

    // 检查是否发送成功
    const val PHONE_PHONE_SEND_STATUS_CHECK = "/instance/send-instance-status"

    //实人认证
    const val USER_CERTIFICATION = "user/certification"

    /**
     * Path of the first-order count call under index, written without a leading slash.
     */
    const val FIRST_ORDER_NUM = "index/get-first-order-num"

    // 文件上传
    const val PHONE_FILE_UPLOAD = "instance/instance-upload"
}
