/*
 * Holds one goods option (spec) read from JSON and derives how it is shown: an inventory of
 * exactly "0" marks it sold out, which picks both its background and text color selectors.
 */
package com.lormevio.qygf.bean.res

import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import com.lormevio.qygf.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

//规格
@Serializable
data class ToolsMallGoodsOption(
    @SerialName("assistant_goods_id") val assistantGoodsId: String = "",
    @SerialName("create_time") val createTime: String = "",
    val id: String = "",
    @SerialName("images_url") val imagesUrl: String = "",
    val inventory: String = "",
    @SerialName("is_recommend") val isRecommend: String = "",
    val name: String = "",
    @SerialName("origin_price") val originPrice: String = "",
    val price: String = "",
    val status: String = "",
    var goodsName: String = "",
    var isChecked: Boolean = false,
) {

    //是否售罄
    val isSoldOut: Boolean get() = inventory == "0"

    /**
     * Only the sold-out state decides the drawable; checked state is left to the selector itself.
     */
    val optionBg: Int
        get() = if (isSoldOut) R.drawable.selector_goods_option_sold_out_bg else R.drawable.selector_goods_option_normal_bg

    fun getOptionTxtColor(resources: Resources): ColorStateList? {
        val colorSelector =
            if (isSoldOut) R.color.selector_goods_option_sold_out_txt else R.color.selector_goods_option_normal_txt
        // With a null theme, the selector is resolved without theme attributes.
        return ResourcesCompat.getColorStateList(resources, colorSelector, null)
    }

    //是否是推荐的
    val isRecommended: Boolean get() = isRecommend == "1"

    // 计算总价
    fun getTotalPrice(selectedNum: Long): String {
        // BigDecimal keeps the product exact; an empty or non-numeric price throws
        // NumberFormatException here.
        val itemPrice = BigDecimal(selectedNum).multiply(BigDecimal(price))
        // For example, 3 × 19.995 = 59.985 rounds HALF_UP to 59.99.
        val roundedPrice = itemPrice.setScale(2, RoundingMode.HALF_UP)
        return roundedPrice.toString()
    }
}
