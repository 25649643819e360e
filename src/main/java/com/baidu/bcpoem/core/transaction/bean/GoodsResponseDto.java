/*
 * Describes one purchasable goods item with its price fields kept as strings, plus a per-day price
 * that is derived lazily. getGoodsDailyPrice fills goodsDailyPrice on first use and later calls
 * return the stored value, while setGoodsDailyPrice can preset it so the calculation is skipped.
 */
package com.baidu.bcpoem.core.transaction.bean;

import android.text.TextUtils;

import java.math.BigDecimal;

public class GoodsResponseDto {
    public static final int TYPE_UPGRADE_ENTITY = -100;
    public static final String DISPLAY_EFFECT_RECOMMENDED = "recommended";
    /**
     * 商品id
     */
    public String goodsId;
    /**
     * 商品编码
     */
    public String goodsCode;
    /**
     * 商品名称
     */
    public String goodsName;
    /**
     * 商品描述
     */
    public String goodsDesc;
    /**
     * 商品价格
     */
    public String price;
    /**
     * 原价
     */
    public String originalPrice;
    /**
     * 单次上线时长
     */
    public Long onlineTime;
    /**
     * 商品图标
     */
    public String goodsIcon;
    /**
     * 商品每日价格
     */
    public String goodsDailyPrice;

    /**
     * 商品展示的金额
     */
    public String showPrice;

    /**
     * 商品的展示效果
     */
    public String displayEffect;

    public String getDisplayEffect() {
        return displayEffect;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsDailyPrice() {
        // Computes only when no daily price is stored: a code containing MINUTE gives N, a
        // positive price gives a two-decimal figure, and a price of zero or less leaves the field
        // as it was.
        if (TextUtils.isEmpty(goodsDailyPrice)) {
            if (!TextUtils.isEmpty(goodsCode) && goodsCode.contains("MINUTE")) {
                goodsDailyPrice = "N";
            } else if (Long.valueOf(price) > 0) {
                // The price is divided by 100, and onlineTime, in seconds, is divided by 86400
                // with integer division; for price 3000 and onlineTime 2592000 this gives 30.0
                // over 30 days, formatted as 1.00.
                float yuan = (float) Long.valueOf(price) / 100;
                long days = (onlineTime / (24 * 60 * 60));
                try {
                    // With days of zero the float division yields Infinity, which BigDecimal
                    // cannot parse, so the catch stores N instead.
                    String num = String.valueOf(yuan / days);
                    goodsDailyPrice = String.format("%.2f", new BigDecimal(num));
                } catch (Exception e) {
                    goodsDailyPrice = "N";
                }
            }
        }
        return goodsDailyPrice;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setDisplayEffect(String displayEffect) {
        this.displayEffect = displayEffect;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsDailyPrice(String goodsDailyPrice) {
        this.goodsDailyPrice = goodsDailyPrice;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }
}
