/*
 * Serializable send-status record: status must be present to decode, while instance_id may be
 * omitted.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class PhoneSendStatus(
    var status: Int,
    var instance_id: String = ""
)
