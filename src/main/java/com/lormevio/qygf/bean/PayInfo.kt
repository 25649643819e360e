/*
 * Holds payment time, payment type and third-party order id under snake_case serial names; missing
 * keys deserialize as empty strings.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayInfo(
    @SerialName("pay_time")
    val payTime: String = "",
    @SerialName("pay_type")
    val payType: String = "",
    @SerialName("third_order_id")
    val thirdOrderId: String = "",
)
