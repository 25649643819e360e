/*
 * The constructor's arguments are stored under other names: the int id becomes type, value becomes
 * id, and isSelected becomes isChecked.
 */
package com.lormevio.qygf.bean

/**
 * Single-choice menu entry: shows [content], hands [value] (e.g. ASC / DESC) to the pick callback
 * as id.
 */
class MenuCheckBean(
    id: Int,
    content: String,
    value: String,
    isSelected: Boolean = false
) {
    val type: Int = id
    var text: String = content
    val id: String = value
    var isChecked: Boolean = isSelected
}
