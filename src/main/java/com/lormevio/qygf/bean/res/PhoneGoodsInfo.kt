package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

/**
 * One cloud-phone offer: its grade, duration and price (yuan, as the server sends it).
 */
@Serializable
data class PhoneGoodsInfo(
    val goodsId: String = "",
    val goodsName: String = "",
    val gradeName: String = "",
    val duration: Long = 0,
    val price: String = ""
)
