/*
 * Serializable holder for an instance id, user phone id and RTC token and key, each defaulting to
 * an empty string.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.Serializable

@Serializable
data class ServiceTokenSq(
    val instanceId: String = "",
    val userPhoneId: String = "",
    val rtcAccessToken: String = "",
    val rtcSecretKey: String = "",
)
