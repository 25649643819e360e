/*
 * Holds one phone VIP level record decoded from JSON with kotlinx.serialization, mapping
 * snake_case keys onto camelCase properties.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so absent keys decode without error; level, ram and
 * id stay strings that callers must parse themselves.
 */
@Serializable
data class PhoneVipLevel(
    @SerialName("allocation_scheme")
    val allocationScheme: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    @SerialName("goods_image")
    val goodsImage: String = "",
    @SerialName("grade_image")
    val gradeImage: String = "",
    @SerialName("grade_name")
    val gradeName: String = "",
    val id: String = "",
    @SerialName("instance_system")
    val instanceSystem: String = "",
    val level: String = "",
    @SerialName("mb_ram")
    val mbRam: String = "",
    val processor: String = "",
    val ram: String = "",
    val remake: String = "",
    @SerialName("setting_image")
    val settingImage: String = ""
)
