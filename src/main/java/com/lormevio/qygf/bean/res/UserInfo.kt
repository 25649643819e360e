/*
 * Holds a user record decoded by kotlinx.serialization, where every field has a default so absent
 * keys still decode, and some snake_case keys map to camelCase properties.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 用户信息
 * [id]用户 ID
 * [nickName]昵称
 * [name]姓名
 * [headImg]头像
 * [idcard]身份证号
 * [sex]性别
 * [identityFlag]是否认证 true：已认证 false：未认证
 * [phone]手机号
 * [createTime]用户创建时间
 * [logoff]注销标识 true：注销，false：未注销
 * [notifyFlag]消息通知枚举,notify_true:开启
 */
@Serializable
data class UserInfo(
    val birthday: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    @SerialName("head_img")
    val headImg: String = "",
    val id: String = "",
    val idcard: String = "",
    var identityFlag: Boolean = false,
    val logoff: Boolean = false,
    val name: String = "",
    @SerialName("nick_name")
    val nickName: String = "",
    val notifyFlag: String = "",
    var phone: String = "",
    val sex: String = "",
    @SerialName("notify_status")
    val notifyStatus: String = "",
    val customerCode: String = "",
) {
    /**
     * Reads the mutable identityFlag on each call, so later assignments show up here.
     */
    fun isCertification() = identityFlag
    /**
     * Exact, case-sensitive match on notifyFlag alone; notifyStatus is not consulted, and an empty
     * or any other value gives false.
     */
    fun isNeedMsgNotify() = notifyFlag == "notify_true"
}
