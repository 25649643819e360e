/*
 * Describes an order awaiting confirmation: business type, package, pad code, prices, coupon and
 * discount data, wallet amount, renewal terms, and sharing and payment status. It is filled either
 * through the all-field constructor or field by field through setters, and it is Serializable so
 * it can be passed along whole. The business type is a String compared against the code constants
 * declared at the top. No field is derived from another, so the class keeps no totals consistent
 * itself.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;

/*
 * 订单确认
 * */

public class OrderConfirm implements Serializable {
    //计费状态 0:购买  1:充值 2:钱包充值 3:短期升级
    public static final String BUY = "0";
    /**
     * The codes go beyond the list in the comment above, since 5 and 6 also exist. Because
     * orderBizType is a String, match it with equals, as in BUY.equals(getOrderBizType()), which
     * also handles an unset null type.
     */
    public static final String RECHARGE = "1";
    public static final String WALLET_RECHARGE = "2";
    public static final String UP_GRADE_PAD = "3";
    public static final String RED_COIN_RECHARGE = "5";
    public static final String ADVANCE_DEPOSIT = "6";

    /**
     * Null after the no-arg constructor, so it matches none of the constants until set.
     */
    private String orderBizType;

    private String packageName;
    /**
     * Amount fields are plain ints here. This class applies no unit, rounding or check, and
     * realFee is not computed from price and favourableFee.
     */
    private int price;
    private int goodId;
    /*
     * 此订单号
     * */
    private String orderId;
    /*
     * 创建时间
     * */
    private String createTime;

    /* 可用代金券数量 */
    private int couponNum;
    /*
     * 优惠金额
     * */
    private int favourableFee;
    /*
     * 是否需要分享
     * */
    private int shareStatus;

    private String padCode;
    /*
     * 优惠券/代充券
     * */
    private String defaultCouponCode;

    private String favourableType;

    /**
     * shareCode is kept alongside shareStatus; nothing here ties one to the other.
     */
    private String shareCode;

    private int expiredTime;

    private int walletAmount;

    private int realFee;

    private int autoRenewal;//是否自动续费

    private int renewalPrice; //续费价格

    /**
     * orderStatusStr is a separate text field and is not derived from this code. The two change
     * only through their own setters and can hold unrelated values.
     */
    private int orderStatus;//订单支付状态：0，未支付，1支付完成

    private String orderStatusStr;

    /**
     * Leaves every int at 0 and every String at null, for code that sets fields one by one.
     */
    public OrderConfirm() {
    }

    /**
     * Takes all 20 fields in an order different from their declaration, with long runs of int
     * parameters such as expiredTime, walletAmount, realFee, autoRenewal and renewalPrice.
     * Swapping two of them still compiles, so match arguments by position carefully.
     */
    public OrderConfirm(String orderBizType, String padCode, String packageName, int price, String orderId, String createTime,
                        int couponNum, int goodId, String defaultCouponCode, int favourableFee,
                        String favourableType, int expiredTime, int walletAmount, int realFee,
                        int autoRenewal, int renewalPrice, int shareStatus, String shareCode, int orderStatus, String orderStatusStr) {
        // Every parameter is stored as given, with no null check, copy or validation.
        this.orderBizType = orderBizType;
        this.padCode = padCode;
        this.packageName = packageName;
        this.price = price;
        this.orderId = orderId;
        this.createTime = createTime;
        this.defaultCouponCode = defaultCouponCode;
        this.couponNum = couponNum;
        this.favourableType = favourableType;
        this.goodId = goodId;
        this.favourableFee = favourableFee;
        this.expiredTime = expiredTime;
        this.walletAmount = walletAmount;
        this.realFee = realFee;
        this.autoRenewal = autoRenewal;
        this.renewalPrice = renewalPrice;
        this.shareStatus = shareStatus;
        this.shareCode = shareCode;
        this.orderStatus = orderStatus;
        this.orderStatusStr = orderStatusStr;

    }

    public int getRealFee() {
        return realFee;
    }

    public void setRealFee(int realFee) {
        this.realFee = realFee;
    }

    public int getAutoRenewal() {
        return autoRenewal;
    }

    public void setAutoRenewal(int autoRenewal) {
        this.autoRenewal = autoRenewal;
    }

    public int getRenewalPrice() {
        return renewalPrice;
    }

    public void setRenewalPrice(int renewalPrice) {
        this.renewalPrice = renewalPrice;
    }

    public String getDefaultCouponCode() {
        return defaultCouponCode;
    }

    public void setDefaultCouponCode(String defaultCouponCode) {
        this.defaultCouponCode = defaultCouponCode;
    }

    public String getFavourableType() {
        return favourableType;
    }

    public void setFavourableType(String favourableType) {
        this.favourableType = favourableType;
    }

    public int getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(int walletAmount) {
        this.walletAmount = walletAmount;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }


    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }


    public int getFavourableFee() {
        return favourableFee;
    }

    public void setFavourableFee(int favourableFee) {
        this.favourableFee = favourableFee;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

}
