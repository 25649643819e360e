package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 应用升级信息响应。
 * 对应后端升级接口返回数据（部分字段为 snake_case）。
 *
 * @property content 升级提示文案
 * @property newVersion 最新版本号字符串
 * @property renewFlag 是否需要升级
 * @property renewType 升级类型：「1」为强制升级；其它为可选升级
 * @property url 新版下载地址
 */
@Serializable
data class AppUpdateRes(
    val content: String = "",
    @SerialName("new_version")
    val newVersion: String = "",
    val renewFlag: Boolean = false,
    @SerialName("renew_type")
    val renewType: String = "",
    var url:String = ""
){

    /**
     * Only the exact string "1" marks a forced update; an empty, missing or any other renew_type
     * value counts as optional.
     */
    fun isForceUpdate():Boolean{
        return renewType == "1"
    }

}
