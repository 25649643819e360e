/*
 * Serializable holder for one boolean, data, which is false when the input omits it.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class BoolRes(
    var data: Boolean = false
)
