/*
 * Describes one grant on a cloud phone: who or which code received it, whether it allows operating
 * or only watching, and its expiry and use status. All of these are kept as short numeric strings.
 * The constants give the string values that callers compare against. The no-argument constructor
 * fills in a set of defaults, while the full constructor copies every argument as given, nulls
 * included.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/**
 * @ClassName GrantBean.java
 * @Description 授权、观看
 */
public class GrantBean implements Serializable {

    private String grantPadType; // 0：无操作权限；1：查询权限；2：操作权限
    private String mGrantCode;//对于1：传手机号；对于2：传授权码ID
    private String mGrantAccount;//对于1：传被授权用户id；对于2：传授权码;
    private String mGrantCodeExpireStatus;//是否设置过期时间,1：非永久有效 0：永久有效
    private String mGrantCodeExpireTime;//授权码过期时间
    private String mGrantCodeStatus;//0: 未使用 1: 使用过
    private String mGrantMode;//授权码模式 0-普通公网码 1-指定号码授权码,2-体验版授权码
    private String mGrantOperate;//操作模式 1-授权模式，2-观看模式
    private String mGrantStatus;//授权状态，0-未授权，1-已授权
    private String mGrantExpireTime;//授权过期时间

    /**
     * Both constant pairs use "1" and "2", so a value alone does not say which kind it is. Compare
     * each field against the pair that matches it, for example mGrantOperate against
     * GRANT_AUTHORITY or GRANT_WATCH.
     */
    public static final String ACCOUNT_AUTHORIZATION = "1";//账号授权
    public static final String CODE_AUTHORIZATION = "2";//操控码授权

    public static final String GRANT_AUTHORITY = "1";//功能权限
    public static final String GRANT_WATCH = "2";//观看权限

    public static final String GRANT_CODE_NO_USE = "0";//授权码状态：未使用
    public static final String GRANT_CODE_YES_USE = "1";//授权码状态：使用过

    /**
     * The defaults describe a granted, used, trial-mode code with operate rights and no expiry.
     * They are: status "1", code status "1" (GRANT_CODE_YES_USE), mode "2", operate "1"
     * (GRANT_AUTHORITY) and expire status "0". grantPadType and mGrantExpireTime are left null.
     */
    public GrantBean() {
        mGrantCode = "";
        mGrantAccount = "";
        mGrantCodeExpireStatus = "0";
        mGrantCodeExpireTime = "";
        mGrantCodeStatus = "1";
        mGrantMode = "2";
        mGrantOperate = "1";
        mGrantStatus = "1";
    }

    /**
     * The arguments run in this order: code, account, code expire status, code expire time, code
     * status, mode, operate, status, expire time, pad type. All ten are String, so swapping two of
     * them still compiles.
     */
    public GrantBean(String grantCode, String grantAccount, String grantCodeExpireStatus, String grantCodeExpireTime, String grantCodeStatus, String grantMode, String grantOperate, String grantStatus, String grantExpireTime, String grantPadType) {
        mGrantCode = grantCode;
        mGrantAccount = grantAccount;
        mGrantCodeExpireStatus = grantCodeExpireStatus;
        mGrantCodeExpireTime = grantCodeExpireTime;
        mGrantCodeStatus = grantCodeStatus;
        mGrantMode = grantMode;
        mGrantOperate = grantOperate;
        mGrantStatus = grantStatus;
        mGrantExpireTime = grantExpireTime;
        this.grantPadType = grantPadType;
    }

    public String getGrantPadType() {
        return grantPadType;
    }

    public void setGrantPadType(String grantPadType) {
        this.grantPadType = grantPadType;
    }

    public String getmGrantCode() {
        return mGrantCode;
    }

    public void setmGrantCode(String mGrantCode) {
        this.mGrantCode = mGrantCode;
    }

    public String getmGrantAccount() {
        return mGrantAccount;
    }

    public void setmGrantAccount(String mGrantAccount) {
        this.mGrantAccount = mGrantAccount;
    }

    public String getmGrantCodeExpireStatus() {
        return mGrantCodeExpireStatus;
    }

    public void setmGrantCodeExpireStatus(String mGrantCodeExpireStatus) {
        this.mGrantCodeExpireStatus = mGrantCodeExpireStatus;
    }

    public String getmGrantCodeExpireTime() {
        return mGrantCodeExpireTime;
    }

    public void setmGrantCodeExpireTime(String mGrantCodeExpireTime) {
        this.mGrantCodeExpireTime = mGrantCodeExpireTime;
    }

    public String getmGrantCodeStatus() {
        return mGrantCodeStatus;
    }

    public void setmGrantCodeStatus(String mGrantCodeStatus) {
        this.mGrantCodeStatus = mGrantCodeStatus;
    }

    public String getmGrantMode() {
        return mGrantMode;
    }

    public void setmGrantMode(String mGrantMode) {
        this.mGrantMode = mGrantMode;
    }

    public String getmGrantOperate() {
        return mGrantOperate;
    }

    public void setmGrantOperate(String mGrantOperate) {
        this.mGrantOperate = mGrantOperate;
    }

    public String getmGrantStatus() {
        return mGrantStatus;
    }

    public void setmGrantStatus(String mGrantStatus) {
        this.mGrantStatus = mGrantStatus;
    }

    public String getmGrantExpireTime() {
        return mGrantExpireTime;
    }

    public void setmGrantExpireTime(String mGrantExpireTime) {
        this.mGrantExpireTime = mGrantExpireTime;
    }
}
