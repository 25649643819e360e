/*
 * Deserializable page of goods entries with paging counts defaulting to zero when absent.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class PhoneGoods(
    val data: List<PhoneGoodsInfo>,
    val page: Int = 0,
    val total: Int = 0,
    val totalPage: Int = 0
)
