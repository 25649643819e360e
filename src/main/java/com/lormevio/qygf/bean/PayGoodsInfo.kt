/*
 * Mutable goods details used for payment, each field starting as an empty string.
 */
package com.lormevio.qygf.bean

data class PayGoodsInfo(
    var goodsId: String = "",
    var goodsName: String = "",
    var goodsImage: String = "",
    var goodsOptionMsg:String = ""
)
