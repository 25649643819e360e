/*
 * Holds storage access credentials with an expiration and security token, decoded from JSON by
 * kotlinx.serialization.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to their empty-string defaults, while bucket, endpoint and postfix can also
 * decode to null.
 */
@Serializable
data class OssCredentialInfo(
    val accessKeyId: String = "",
    val accessKeySecret: String = "",
    val bucket: String? = "",
    @SerialName("bucket_postfix")
    val bucketPostFix: String? ="",
    val endpoint: String? = "",
    val expiration: String = "",
    val securityToken: String = "",
)
