/*
 * Serializable link, name and type record; absent fields decode as empty strings.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class PrivacyInfo(
    val link: String = "",
    val name: String = "",
    val type: String = ""
)
