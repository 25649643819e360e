/*
 * Holds one category record decoded from JSON; all fields are strings that default to empty when
 * their key is absent, and only name can be reassigned.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverCategory(
    @SerialName("admin_id")
    val adminId: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    val id: String = "",
    var name: String = "",
    val sort: String="",
    val status: String="",
    @SerialName("update_time")
    val updateTime: String = ""
)
