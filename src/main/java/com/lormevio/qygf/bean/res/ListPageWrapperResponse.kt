/*
 * Nests a paged list under one required data field for decoding.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class ListPageWrapperResponse<T>(val data: ListPageResponse<T>)
