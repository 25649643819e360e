package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

/**
 * Merchant settings for the service page: switch "1" shows the service link, "2" hides it.
 */
@Serializable
data class MineServerRes(
    val customerServiceSwitch: String = "",
    val customerServiceUrl: String = "",
    val customerServiceCode: String = "",
    val customerServiceNote: String = ""
)
