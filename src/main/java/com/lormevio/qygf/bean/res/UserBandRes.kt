/*
 * Serializable ban details; each field defaults to an empty string when missing from input.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class UserBandRes(
    var ban_day: String = "",//封禁天数
    val ban_end_time: String = "",//解封时间
    val reason: String = "",//封禁原因
)
