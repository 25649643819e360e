/*
 * Serializable wrapper for one mutable avatar string, empty when absent from input.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class ReviewAvatar(var avatar: String="")
