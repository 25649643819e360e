/*
 * Holds one decoded JSON task entry, reading the instance_id key into padCode.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent from the JSON decode to empty strings.
 */
@Serializable
data class PhoneTask(
    @SerialName("instance_id")
    val padCode: String = "",
    @SerialName("task_id")
    val taskId: String = "",
)
