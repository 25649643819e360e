package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

/**
 * The goods of an order: what was bought, its picture and price (yuan, as the server sends it).
 */
@Serializable
data class GoodsInfo(
    val goodsId: String = "",
    val goodsName: String = "",
    val goodsImage: String = "",
    val price: String = ""
)
