/*
 * Serializable avatar list of default avatars plus a nullable review avatar, both optional in
 * input.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class AvatarListRes(
    val defaultHead: List<DefaultAvatar> = emptyList(),
    var reviewAvatar: ReviewAvatar? = null
)
