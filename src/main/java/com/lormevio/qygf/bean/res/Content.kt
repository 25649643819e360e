/*
 * Serializable record of a date string and an integer read from the serialized key sign_in.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Content(
    val date: String = "",
    @SerialName("sign_in")
    val signIn: Int = 0
)
