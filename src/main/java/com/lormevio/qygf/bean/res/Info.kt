/*
 * Serializable response model for a weekly record; snake_case JSON keys map through SerialName,
 * and every field has a default, so absent keys still decode.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Info(
    // 具体内容
    val content: List<Content> = listOf(),
    // 创建时间
    @SerialName("create_time")
    val createTime: String = "",
    // 客户ID
    @SerialName("customer_id")
    val customerId: String = "",
    val id: String = "",
    val week: String = "",
    // 年份
    val year: String = "",
)
