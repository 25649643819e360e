/*
 * String-only record decoded by kotlinx.serialization, with the JSON key cycle_hour mapped to
 * cycleHour.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each default of "" makes that key optional when decoding, so a missing key gives "".
 */
@Serializable
data class HomePopAdRes(
    @SerialName("cycle_hour")
    val cycleHour: String = "",
    val id: String = "",
    val img: String = "",
    val link: String = "",
    val name: String = "",
    val notes: String = ""
)
