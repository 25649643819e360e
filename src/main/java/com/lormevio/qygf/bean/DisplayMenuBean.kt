/*
 * Holds a menu entry's icon and text, both mutable, plus a fixed displayModelId.
 */
package com.lormevio.qygf.bean

data class DisplayMenuBean(
    var icon: Int,
    var text: String,
    val displayModelId: Int
)
