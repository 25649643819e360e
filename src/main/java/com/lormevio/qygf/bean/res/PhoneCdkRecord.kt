/*
 * Server record of one redeemed CDK, with a helper that formats its time.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One redeemed CDK: what it gave (type), the VIP grade icon, the phone and when (seconds).
 */
@Serializable
data class PhoneCdkRecord(
    val type: String = "",
    val grade: String = "",
    val instanceCode: String = "",
    val createTime: Long = 0
) {
    /**
     * createTime is in seconds, so it is multiplied by 1000 for Date. It is formatted in the
     * default locale and time zone.
     */
    fun timeFormat(): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(createTime * 1000))
}
