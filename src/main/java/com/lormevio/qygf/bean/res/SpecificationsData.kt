/*
 * Holds one goods specification decoded from JSON by kotlinx.serialization, mapping snake_case
 * keys to camelCase properties.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so absent keys still decode; prices and flags stay
 * as strings, not numbers.
 */
@Serializable
data class SpecificationsData(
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
