/*
 * Serializable wrapper that maps the serialized key default_url onto the defaultUrl property.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DefaultAvatar(
    @SerialName("default_url")
    val defaultUrl: String = ""
)
