/*
 * Kotlinx-serializable record of padCode, taskId, taskStatus and url; any field missing from the
 * input takes its default.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class PhoneScreenResult(
    val padCode: String = "",
    val taskId: Int = 0,
    val taskStatus: Int = 0,
    val url: String = ""
)
