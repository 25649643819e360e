/*
 * Pairs a title with a mutable list of check items, editable in place.
 */
package com.lormevio.qygf.bean

data class PhoneConfigInfo(val title: String, val content: MutableList<MenuTxtCheckBean>)
