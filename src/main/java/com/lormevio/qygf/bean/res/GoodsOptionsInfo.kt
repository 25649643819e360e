/*
 * Holds one goods option decoded with kotlinx.serialization, mapping snake_case JSON keys to
 * properties and keeping every value, including prices and flags, as a string.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so JSON that lacks any of these keys still decodes
 * rather than failing for a missing field.
 */
@Serializable
data class GoodsOptionsInfo(
    @SerialName("assistant_goods_id")
    val assistantGoodsId: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    val id: String = "",
    @SerialName("images_url")
    val imagesUrl: String = "",
    @SerialName("is_recommend")
    val isRecommend: String = "",
    val name: String = "",
    @SerialName("origin_price")
    val originPrice: String = "",
    val price: String = "",
    val status: String = ""
)
