/*
 * Holds a menu item's label with separate icons for its enabled and disabled states.
 */
package com.lormevio.qygf.bean

data class MenuStatusBean(
    var icon: Int,
    var disableIcon: Int,
    var text: String
) {
}
