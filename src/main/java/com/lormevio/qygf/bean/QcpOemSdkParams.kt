/*
 * Carries six nullable strings through kotlinx.serialization.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let decoding omit any field.
 */
@Serializable
data class QcpOemSdkParams(
    var appKey: String? = "",
    var appSecret: String? = "",
    var desKey: String? = "",
    var userCode: String? = "",
    var deviceId: String? = "",
    var sdkUserToken: String? = "",
)
