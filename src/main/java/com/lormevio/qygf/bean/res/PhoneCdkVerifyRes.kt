package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

/**
 * Result of redeeming a CDK: the phone's grade and the time it added (seconds).
 */
@Serializable
data class PhoneCdkVerifyRes(
    val grade: String = "",
    val time: Long = 0
)
