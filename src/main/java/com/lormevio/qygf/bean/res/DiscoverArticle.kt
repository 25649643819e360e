/*
 * Holds one article decoded from JSON, with snake_case keys mapped to camelCase fields; every
 * field is a string defaulting to empty so missing keys still decode, and two helpers derive
 * display values from it.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Describe: 发现文章
 */
@Serializable
data class DiscoverArticle(
    @SerialName("admin_id") val adminId: String = "",
    val category: String = "",
    @SerialName("category_name") val categoryName: String = "",
    val content: String = "",
    @SerialName("create_time") val createTime: String = "",
    val id: String = "",
    @SerialName("images_url") val imagesUrl: String = "",
    @SerialName("ip_whitelist") val ipWhitelist: String = "",
    @SerialName("is_top") val isTop: String = "",
    @SerialName("look_num") val lookNum: String = "",
    @SerialName("online_time") val onlineTime: String = "",
    val sort: String = "",
    val status: String = "",
    val title: String = "",
    @SerialName("update_time") val updateTime: String = ""
) {

    /**
     * Returns the text before the first space of createTime, or the whole value when it has no
     * space.
     */
    fun getCreateTimeFormat(): String {
        if (this.createTime.isNotEmpty()) {
            val create = this.createTime.split(" ")
            if (create.isNotEmpty()) return create[0]
        }
        // Reached only when createTime is empty.
        return this.createTime
    }

    fun isPinToPop(): Boolean {
        // True only for exactly "1".
        return isTop == "1"
    }
}
