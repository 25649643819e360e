/*
 * Describes a phone group with its instance list, name, count and sort value, decoded by
 * kotlinx.serialization.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input decode without error; the JSON key
 * group_id maps to groupId.
 */
@Serializable
data class PhoneGroupInfo(
    @SerialName("group_id") val groupId: Int = 0,
    val instanceList: List<PhoneInstance> = listOf(),
    var name: String = "",
    val num: Int = 0,
    val sort: Int = 0
)
