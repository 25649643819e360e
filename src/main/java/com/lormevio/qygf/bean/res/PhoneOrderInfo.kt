/*
 * Holds one order record decoded by kotlinx.serialization, with defaults for absent fields, and
 * derives a per-unit price from its string total and count.
 */
package com.lormevio.qygf.bean.res

import app.ad.TimeFormatter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneOrderInfo(
    @SerialName("cancel_time")
    val cancelTime: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    @SerialName("customer_id")
    val customerId: String = "",
    @SerialName("goods_id")
    val goodsId: String = "",
    @SerialName("goodsInfo")
    val goodsInfo: GoodsInfo = GoodsInfo(),
    @SerialName("id")
    val id: String = "",
    @SerialName("num")
    val num: String = "",
    @SerialName("order_num")
    val orderNum: String = "",
    @SerialName("price")
    val price: String = "",
    @SerialName("status")
    val status: String = "",

    @SerialName("cancel_num")
    var cancelCountDownTime: Long = 0,
    @SerialName("order_type")
    val orderType: Int = 0
) {
    /**
     * Recomputed on each read, e.g. price "30.00" over num "3" gives 10.0, passed to
     * TimeFormatter.format.
     */
    val unitPrice: String
        get() {
            // Both parses throw NumberFormatException on non-numeric text, including the empty
            // defaults.
            val total = price.toDouble()
            val count = num.toInt()
            return TimeFormatter.format(total / count).toString()
        }
}
