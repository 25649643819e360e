/*
 * Serializable response pairing an AccessInfo with a phone id, read from snake_case JSON keys;
 * missing keys fall back to the defaults.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServiceTokenHw(
    @SerialName("access_info")
    val accessInfo: AccessInfo = AccessInfo(),
    @SerialName("phone_id")
    val phoneId: String = ""
)
