package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 邀请链接
 */
@Serializable
data class InviteLink(
    val data:String="",
    @SerialName("invite_url")
    val inviteUrl:String=""
)
