/*
 * Models one message entry that is decoded from JSON with kotlinx.serialization.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case keys, and every property has a default, so a missing key decodes
 * to an empty string or to false.
 */
@Serializable
data class MineMsgInfo(
    @SerialName("action_id")
    val actionId: String = "",
    @SerialName("action_type")
    val actionType: String = "",
    val content: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    val id: String = "",
    val read: Boolean = false,
    val remind: String = "",
    val title: String = "",
)
