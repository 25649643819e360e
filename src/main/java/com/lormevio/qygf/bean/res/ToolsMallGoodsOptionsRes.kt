/*
 * Decodes a goods-options payload; a missing data key yields an empty list.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class ToolsMallGoodsOptionsRes(val data: List<ToolsMallGoodsOption> = emptyList())
