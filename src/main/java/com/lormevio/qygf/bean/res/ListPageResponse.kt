/*
 * Holds one page of list items with paging counters; absent counters decode as zero, while data is
 * required.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class ListPageResponse<T>(
    val data: List<T> ,
    val page: Int = 0,
    val total: Int = 0,
    val totalPage: Int = 0
)
