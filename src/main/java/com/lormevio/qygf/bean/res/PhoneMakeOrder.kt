package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

/** 创建订单返回内容 **/
@Serializable
data class PhoneMakeOrder(
    val order_num: String
)
