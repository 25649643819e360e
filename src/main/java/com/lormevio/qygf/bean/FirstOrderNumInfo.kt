/*
 * Wraps a single mutable Long value, num, in a kotlinx serializable data class.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.Serializable

@Serializable
data class FirstOrderNumInfo(
    var num: Long,
)
