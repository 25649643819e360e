/*
 * Carries one order's details as decoded by kotlinx.serialization, mapping snake_case JSON keys
 * through @SerialName and using defaults for absent fields; the unit price is computed again on
 * each read from the price and num strings.
 */
package com.lormevio.qygf.bean

import com.lormevio.qygf.bean.res.GoodsInfo
import com.lormevio.qygf.bean.res.GoodsOptionsInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * unitPrice parses price and num as BigDecimal, so it throws when either holds the default empty
 * string or when num is zero; for price "10" and num "3" it returns "3.33".
 */
@Serializable
data class OrderDetailRes(
    @SerialName("cancel_time")
    val cancelTime: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    @SerialName("customer_id")
    val customerId: String = "",
    @SerialName("goods_id")
    val goodsId: String = "",
    val goodsInfo: GoodsInfo? = null,
    val id: String = "",
    val num: String = "",
    @SerialName("order_num")
    val orderNum: String = "",
    val price: String = "",
    val status: String = "",
    val payInfo: PayInfo? = null,
    @SerialName("cancel_num")
    var cancelCountDownTime: Long = 0,
    @SerialName("specificationsInfo")
    val goodsOptionsInfo: GoodsOptionsInfo? = null,
    val cdkData: List<String> = ArrayList()
) {
    // Total price divided by quantity, rounded half-up to two decimals
    val unitPrice: String
        get() = BigDecimal(price).divide(BigDecimal(num), 2, RoundingMode.HALF_UP).toString()
}
