/*
 * Payment response for a phone order; a missing type or url decodes as an empty string.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class PhoneOrderPayRes(
    val type: String = "",
    val url: String = ""
)
