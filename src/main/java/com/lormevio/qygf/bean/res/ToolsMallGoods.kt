/*
 * Holds one mall product decoded from snake_case JSON keys and derives display values from its raw
 * fields. The tag drives the label text, its background and the name format, while sellTime drives
 * the presale countdown text.
 */
package com.lormevio.qygf.bean.res

import android.content.Context
import com.lormevio.qygf.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ToolsMallGoods(
    @SerialName("admin_id")
    val adminId: String = "", // 管理员ID
    val content: String = "", // 商品文案
    @SerialName("create_time")
    val createTime: String = "", // 创建时间
    val id: String = "", // ID
    val inventory: Long = -1, // 库存
    @SerialName("look_images")
    val lookImages: List<String>, // 示例图片
    val name: String = "", // 商品名称
    @SerialName("origin_price")
    val originPrice: String = "", // 原价
    val price: String = "", // 售价
    @SerialName("sell_end_time")
    val sellEndTime: String = "", // 售卖结束时间
    @SerialName("sell_start_time")
    val sellStartTime: String = "", // 售卖开始时间
    @SerialName("sell_time")
    val sellTime: Long = 0, // 大于0表明是预售商品
    @SerialName("selling_count")
    val sellingCount: Long = 0, // 已售数量
    val sort: Int = 0, // 排序
    val specificationsData: List<SpecificationsData>,
    val status: Long = 0, // 状态
    val tag: Int = 0, // 商品状态：0无 1new 2hot
    val type: String = "", // 商品分类
    @SerialName("update_time")
    val updateTime: String = "", // 最后更新时间
) {
    val tagTxt: String
        get() {
            return when (tag) {
                1 -> "NEW"
                2 -> "HOT"
                else -> ""
            }
        }

    /**
     * Uses the formatted string resource only when tag is 1 or 2, so names of untagged goods are
     * returned unchanged.
     */
    fun getGoodsNameFormat(context: Context): String {
        return if (tagTxt.isNotEmpty()) {
            context.getString(R.string.mall_goods_name_space_format, name)
        } else {
            name
        }
    }

    val isPreSale: Boolean
        get() = sellTime > 0

    val preSaleTimeTxt: String
        get() {
            // Goods count as presale only when sellTime is above zero, so the default of 0 gives
            // an empty string.
            return if (isPreSale) getPreSaleTimeTxtByTime(sellTime) else ""
        }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds; for example, 90061 gives
     * "01天01时01分01秒后 开售".
     */
    fun getPreSaleTimeTxtByTime(time: Long): String {
        val day = time / (24 * 60 * 60)
        val hour = time % (24 * 60 * 60) / (60 * 60)
        val minute = time % (60 * 60) / 60
        val second = time % 60
        val timeStr = "%02d天%02d时%02d分%02d秒".format(day, hour, minute, second)
        return "%s后 开售".format(timeStr)
    }

    val soldCountTxt: String
        get() {
            // Counts below 1000 show "1000+". Counts from 1000 up are truncated, so 5678 gives
            // "5000+" and 23456 gives "2w+".
            val count = when {
                sellingCount < 1000 -> "1000+"
                sellingCount < 10000 -> "${sellingCount / 1000}000+"
                sellingCount >= 10000 -> "${sellingCount / 10000}w+"
                else -> ""
            }
            return "已售%s件".format(count)
        }

    /**
     * Only an exact inventory of zero counts as sold out, so the default of -1 does not.
     */
    val isSoldOut: Boolean
        get() = inventory == 0L

    /**
     * Returns null for any tag other than 1 or 2.
     */
    val tagBg: Int?
        get() {
            return when (tag) {
                1 -> R.drawable.shape_corner_2_a73dff
                2 -> R.drawable.shape_corner_2_ee2323
                else -> null
            }
        }
}
