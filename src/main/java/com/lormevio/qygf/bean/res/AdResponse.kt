package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

/**
 * 广告接口返回结构。
 * <p>字段均可选（默认空串）。</p>
 */
@Serializable
data class AdResponse(
    /** 广告图片 URL */
    val banner: String = "",
    /** 广告名 */
    val name: String = "",
    /** 广告详情页 URL */
    val url: String = ""
)
