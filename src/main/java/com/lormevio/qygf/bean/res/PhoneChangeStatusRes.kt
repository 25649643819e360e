package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

/**
 * Whether replacing a device is offered, and how many replacements are left today.
 */
@Serializable
data class PhoneChangeStatusRes(
    val switch: Boolean = false,
    val num: Int = 0
)
