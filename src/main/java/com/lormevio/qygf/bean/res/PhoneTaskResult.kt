/*
 * Holds one phone task entry for kotlinx.serialization, mapping snake_case JSON keys and
 * defaulting absent fields to empty strings or zero.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneTaskResult(
    @SerialName("instance_id")
    val instanceId: String = "",
    val status: Int = 0,
    @SerialName("task_id")
    val taskId: String = "",
    val url: String = ""
)
