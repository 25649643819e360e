/*
 * Serializable key pair with an expiry kept as text; no field has a default, so decoding needs all
 * three.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class ServiceToken(

    val accessKey: String,
    val accessSecretKey: String,
    val expireTime: String
)
