/*
 * Serializable banner entry of banner, name and url strings, each optional in input.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class BannerInfo(
    val banner: String = "",
    val name: String = "",
    val url: String = ""
)
