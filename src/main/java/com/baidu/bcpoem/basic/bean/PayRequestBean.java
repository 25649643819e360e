/*
 * Serializable set of fields describing one payment request: who pays, which goods and how many,
 * the payment method, the business and order type, and the pads involved. All values, including
 * the quantity, are strings with no validation, so formatting numbers and joining pad codes is
 * left to the caller.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/** What the pay gateway is asked to pay for. */
public class PayRequestBean implements Serializable {
    private String userId;
    private String goodsId;
    private String goodsName;
    /**
     * A string, not a number; for example, a quantity of 2 must be set as "2".
     */
    private String goodsNum;
    private String payModeCode;
    private String bizType;
    private String orderType;
    private String orderId;
    /**
     * One string that may name several pads; whoever builds the request decides how they are
     * separated.
     */
    private String padCodes;
    /**
     * Free text identifying the client OS; it is not filled in automatically.
     */
    private String os;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getPayModeCode() {
        return payModeCode;
    }

    public void setPayModeCode(String payModeCode) {
        this.payModeCode = payModeCode;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPadCodes() {
        return padCodes;
    }

    public void setPadCodes(String padCodes) {
        this.padCodes = padCodes;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
