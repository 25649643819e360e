/*
 * A text menu item with a string id and a checked flag that starts false.
 */
package com.lormevio.qygf.bean

data class MenuTxtCheckBean(
    var text: String,
    var id: String,
    var isChecked: Boolean = false
) {
}
