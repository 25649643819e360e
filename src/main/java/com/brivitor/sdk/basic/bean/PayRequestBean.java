/*
 * Collects the parameters of one payment order: user and session, target pads, goods, pay mode,
 * coupon, bank-contract details, renewal and upgrade flags, advance-order data and time-limited
 * purchase timing. It is a plain holder: setters store values unchecked and getters return them as
 * stored, so callers fill it in completely before passing it on. Several fields have defaults, so
 * an order built with new already names one item, a business code and an empty goods name, with
 * both boolean flags false. It does not implement Serializable, unlike most beans in this package.
 */
package com.brivitor.sdk.basic.bean;

public class PayRequestBean {
    private String userId;
    private String sessionId;
    private String os;
    /**
     * A single String, so several pad codes have to be joined by the caller; the bean never splits
     * or validates the value.
     */
    private String padCodes;
    private String payModeCode;
    private String goodsId;
    /**
     * Starts as an empty string rather than null, so an unset goods name reads as "" unless a
     * setter passes null.
     */
    private String goodsName = "";
    private String couponCode;
    private int contractPay;
    private String bizType;
    private String bankCard;
    private String bankUsername;
    private String bankName;
    private String contractPhone;
    private String securePwd;
    private int svipAutoRenewal;
    private int upGradeType;
    private int clientPrice;
    private String orderType;
    /**
     * 返回广告进阶订单类型  1:第N单进阶  0:非进阶订单
     */
    private String advanceStage;
    private String advanceOrderId;

    // 业务编码  衍生品传：PAY0000003
    private String businessCode = "PAY0000003";
    private String accessToken;
    /**
     * Kept as a String that defaults to "1", so a request that never sets it asks for one item; no
     * numeric check is made here.
     */
    private String goodsNum = "1";

    private boolean isTimePay = false;  //流量限时购是否标记
    private long expendTime;
    private long previewUpTime;
    private boolean inventoryChecking =false;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getPadCodes() {
        return padCodes;
    }

    public void setPadCodes(String padCodes) {
        this.padCodes = padCodes;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPayModeCode() {
        return payModeCode;
    }

    public void setPayModeCode(String payModeCode) {
        this.payModeCode = payModeCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getContractPay() {
        return contractPay;
    }

    public void setContractPay(int contractPay) {
        this.contractPay = contractPay;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankUsername() {
        return bankUsername;
    }

    public void setBankUsername(String bankUsername) {
        this.bankUsername = bankUsername;
    }

    public String getContractPhone() {
        return contractPhone;
    }

    public void setContractPhone(String contractPhone) {
        this.contractPhone = contractPhone;
    }

    public String getSecurePwd() {
        return securePwd;
    }

    public void setSecurePwd(String securePwd) {
        this.securePwd = securePwd;
    }

    public int getSvipAutoRenewal() {
        return svipAutoRenewal;
    }

    public void setSvipAutoRenewal(int svipAutoRenewal) {
        this.svipAutoRenewal = svipAutoRenewal;
    }

    public int getClientPrice() {
        return clientPrice;
    }

    public void setClientPrice(int clientPrice) {
        this.clientPrice = clientPrice;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getAdvanceStage() {
        return advanceStage;
    }

    public void setAdvanceStage(String advanceStage) {
        this.advanceStage = advanceStage;
    }

    public String getAdvanceOrderId() {
        return advanceOrderId;
    }

    public void setAdvanceOrderId(String advanceOrderId) {
        this.advanceOrderId = advanceOrderId;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getGoodsNum() {
        return goodsNum;
    }



    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getUpGradeType() {
        return upGradeType;
    }

    public void setUpGradeType(int upGradeType) {
        this.upGradeType = upGradeType;
    }

    /**
     * The accessor pair isTimePay and setTimePay names a JavaBeans property called timePay while
     * the field is named isTimePay, so tools that map by accessors and tools that map by fields
     * see different keys.
     */
    public boolean isTimePay() {
        return isTimePay;
    }

    public  void setTimePay(boolean timePay) {
        isTimePay = timePay;
    }

    public  long getExpendTime() {
        return expendTime;
    }

    public  void setExpendTime(long expendTime) {
        this.expendTime = expendTime;
    }

    public long getPreviewUpTime() {
        return previewUpTime;
    }

    public  void setPreviewUpTime(long previewUpTime) {
        this.previewUpTime = previewUpTime;
    }

    public boolean isInventoryChecking() {
        return inventoryChecking;
    }

    public void setInventoryChecking(boolean inventoryChecking) {
        this.inventoryChecking = inventoryChecking;
    }
}
