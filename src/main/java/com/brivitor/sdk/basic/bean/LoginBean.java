/*
 * Holds the result of a login: user id, phone, access and refresh tokens, session values, update
 * prompt data and trial-machine flags, all set through setters. Only getSessionId has logic,
 * choosing between two session fields, and two fields start with non-default values. Status-like
 * values are stored as ints or Strings exactly as given, with no conversion.
 */
package com.brivitor.sdk.basic.bean;

import android.text.TextUtils;

public class LoginBean {
    /**
     * 	是否是首次登陆
     */
    private int isFirstLogin;
    /**
     * 用户id
     */
    private long userId;
    /**
     * 	手机号
     */
    private String mobilePhone;
    /**
     * 	用户的token
     */
    private String accessToken = "";

    /**
     * Starts at 1, so an object whose value is never set reports that applying for or binding a
     * trial machine is allowed.
     */
    private int isApplyTaste = 1;//1-可申请或绑定体验机,0-不能申请或者禁止体验机

    private int isClosePictureByDay;//（0-不关闭，1-关闭）

    /**
     * The fields below have no defaults: ints start at 0 and Strings at null until set.
     */
    private String opid;
    private String updateUrl;
    private int updateMust;
    private String versionCode;
    private String versionDesc;
    /**
     * expiresIn is stored as text; nothing here parses it into a number or a time.
     */
    private String expiresIn;
    private String session;
    private int autoBindTaste;
    private int applyTasteStatus;
    private String applyTasteInfo;
    private String refreshToken;
    private String sessionId;
    private String getCounpTips;
    private String getCounpStatus;

    /**
     * Prefers sessionId and falls back to session when sessionId is null or empty. With sessionId
     * "" and session "s1" it returns "s1". With sessionId "s2" it returns "s2" whatever session
     * holds. If both are unset, the result is null.
     */
    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            return session;
        }
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * userId is a long and reads 0 until set.
     */
    public long getUserId() {
        return userId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getIsClosePictureByDay() {
        return isClosePictureByDay;
    }

    public void setIsClosePictureByDay(int isClosePictureByDay) {
        this.isClosePictureByDay = isClosePictureByDay;
    }

    /**
     * Returns an empty string rather than null until setAccessToken is called, because the field
     * starts as "". Passing null to the setter makes this return null.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(int isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public int getIsApplyTaste() {
        return isApplyTaste;
    }

    public String getOpid() {
        return opid;
    }

    public void setOpid(String opid) {
        this.opid = opid;
    }

    public void setIsApplyTaste(int isApplyTaste) {
        this.isApplyTaste = isApplyTaste;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public int getUpdateMust() {
        return updateMust;
    }

    public void setUpdateMust(int updateMust) {
        this.updateMust = updateMust;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getGetCounpStatus() {
        return getCounpStatus;
    }

    public void setGetCounpStatus(String getCounpStatus) {
        this.getCounpStatus = getCounpStatus;
    }

    /**
     * Returns session as stored, without the sessionId preference that getSessionId applies.
     */
    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getGetCounpTips() {
        return getCounpTips;
    }

    public void setGetCounpTips(String getCounpTips) {
        this.getCounpTips = getCounpTips;
    }

    public int getAutoBindTaste() {
        return autoBindTaste;
    }

    public void setAutoBindTaste(int autoBindTaste) {
        this.autoBindTaste = autoBindTaste;
    }

    public int getApplyTasteStatus() {
        return applyTasteStatus;
    }

    public void setApplyTasteStatus(int applyTasteStatus) {
        this.applyTasteStatus = applyTasteStatus;
    }

    public String getApplyTasteInfo() {
        return applyTasteInfo;
    }

    public void setApplyTasteInfo(String applyTasteInfo) {
        this.applyTasteInfo = applyTasteInfo;
    }
}
