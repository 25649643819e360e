/*
 * Pairs a title with its body text for one permission entry.
 */
package com.lormevio.qygf.bean

data class PermissionContent(val title: String, val content: String)
