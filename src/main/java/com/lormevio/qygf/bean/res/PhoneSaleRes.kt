/*
 * Phone sale entry; with no defaults, decoding fails if content, id or img is absent.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class PhoneSaleRes(
    val content: String,
    val id: String,
    val img: String
)
