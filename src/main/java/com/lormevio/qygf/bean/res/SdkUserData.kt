/*
 * Serializable profile record; every field has a default, so decoding accepts input that omits any
 * of them.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class SdkUserData(
    val headImgUrl: String = "",
    val nickName: String = "",
    val unionId: String = ""
)
