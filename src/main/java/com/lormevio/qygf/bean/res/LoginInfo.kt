/*
 * Serialized login result: access and refresh tokens, their expiries, and user id.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

/**
 * Defaults make each key optional when decoding.
 */
@Serializable
data class LoginInfo(
    val accessExpire: Int =0,
    val accessToken: String="",
    val refreshExpire: Int=0,
    val refreshToken: String="",
    val userId: Int=0
)
