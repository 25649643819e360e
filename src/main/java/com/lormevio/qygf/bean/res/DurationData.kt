/*
 * Decodes integers under the JSON keys GVIP, KVIP and VIP, each defaulting to zero when its key is
 * absent.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DurationData(
    @SerialName("GVIP") val gVIP: Int = 0,
    @SerialName("KVIP") val kVIP: Int= 0,
    @SerialName("VIP") val vIP: Int = 0,
)
