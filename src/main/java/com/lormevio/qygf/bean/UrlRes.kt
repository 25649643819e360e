/*
 * Serializable holder for a single mutable url string in a payload.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.Serializable

@Serializable
data class UrlRes(var url: String)
