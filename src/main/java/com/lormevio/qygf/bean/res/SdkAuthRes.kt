/*
 * Decodes customer_code and merchant_customer_code into two strings, each empty when the key is
 * missing.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SdkAuthRes(
    @SerialName("customer_code")
    val customerCode: String="",
    @SerialName("merchant_customer_code")
    val merchantCustomerCode: String=""
)
