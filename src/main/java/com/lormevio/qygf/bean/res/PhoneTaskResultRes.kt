/*
 * Wraps decoded PhoneTaskResult entries; a missing successList key yields an empty mutable list.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class PhoneTaskResultRes(
    var successList: MutableList<PhoneTaskResult> = mutableListOf()
)
