/*
 * Mutable body of an account login request. It identifies the merchant and client, carries the
 * phone and password, and describes the device making the call. Every field is a plain property
 * with no checks, so unset strings stay null and thirdType stays 0. Unlike the neighbouring beans,
 * it does not implement Serializable.
 */
package com.baidu.bcpoem.basic.bean;

/** The account-login request body (sent as JSON). */
public class LoginRequestBean {
    private String merchantId;
    private String clientId;
    private String phone;
    /**
     * Held in memory as given, without hashing or encoding in this class.
     */
    private String password;
    private String deviceName;
    /**
     * Free-form string; no format is checked here.
     */
    private String deviceIdentification;
    /**
     * A primitive, so it is never null: left unset it is 0, while unset string fields stay null.
     */
    private int thirdType;
    /**
     * A string, not a boolean; whatever text the caller sets is sent unchanged.
     */
    private String isAuto;
    private String mobileModel;
    private String opid;
    private String threeNineCode;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceIdentification() {
        return deviceIdentification;
    }

    public void setDeviceIdentification(String deviceIdentification) {
        this.deviceIdentification = deviceIdentification;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public String getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public String getOpid() {
        return opid;
    }

    public void setOpid(String opid) {
        this.opid = opid;
    }

    public String getThreeNineCode() {
        return threeNineCode;
    }

    public void setThreeNineCode(String threeNineCode) {
        this.threeNineCode = threeNineCode;
    }
}
