/*
 * Holds a deserialized group of phone instances that a BRV list can expand or collapse, with the
 * group ID read from the JSON key group_id.
 */
package com.lormevio.qygf.bean.res

import com.drake.brv.item.ItemExpand
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneGroupExpandInfo(
    @SerialName("group_id")
    val groupId: Int = 0,
    val instanceList: List<PhoneInstance> = listOf(),
    val name: String = "",
    val num: Int = 0,
    val sort: Int = 0,
    override var itemExpand: Boolean = false,
    override var itemGroupPosition: Int = 0,
) : ItemExpand {
    /**
     * Expanding the group shows each entry of instanceList as a child row.
     */
    override fun getItemSublist(): List<Any?> = instanceList
}
