package com.baidu.bcpoem.basic.bean;

import android.text.TextUtils;

/**
 * 登录bean.
 */
public class LoginBean {

    /**
     * 用户手机号.
     */
    private String mobilePhone;


    /**
     * 用户id.
     */
    private long userId;

    /**
     * session.
     */
    private String session;

    /**
     * tips.
     */
    private String getCounpTips;
    /**
     * 是否第一次登陆.
     */
    private int isFirstLogin;

    /**
     * 是否申领体验云机 1:可以,   2:不可以.
     */
    private int isApplyTaste = 1;

    /**
     * openid.
     */
    private String opid;

    /**
     * 更新地址.
     */
    private String updateUrl;

    /**
     * 是否需要更新 0:不需要更新，1:需要更新.
     */
    private int updateMust;

    /**
     * 版本号.
     */
    private String versionCode;

    /**
     * 版本描述.
     */
    private String versionDesc;

    /**
     * 过期时间秒.
     */
    private String expiresIn;

    /**
     * 优惠券领取状态.
     */
    private String getCounpStatus;
    /**
     * 服务端返回的字段其中一种名称.
     */
    private String sessionId;

    /**
     * isClosePictureByDay.
     */
    private int isClosePictureByDay;

    /**
     * bearerToken.
     */
    private String accessToken = "";
    /**
     * token.
     */
    private String refreshToken;

    /**
     * 是否自动绑定体验卡，1是，2否.
     */
    private int autoBindTaste;

    /**
     * 注册申领体验云机状态.
     * 1不做任何处理默认，2:本或,3:未绑定任何云机,4:无可用体验云机,5:申领成功.
     */
    private int applyTasteStatus;

    /**
     * console展示字段信息.
     */
    private String applyTasteInfo;

    /**获取applyTasteInfo.
     * @return {@link String}展示字段信息
     */
    public String getApplyTasteInfo() {
        return applyTasteInfo;
    }

    /**appleTasteInfo.
     * @param applyTasteInfo {@link String}展示字段信息
     */
    public void setApplyTasteInfo(final String applyTasteInfo) {
        this.applyTasteInfo = applyTasteInfo;
    }

    /**获取applyTasteStatus.
     * @return {@link int }注册申领体验云机状态
     */
    public int getApplyTasteStatus() {
        return applyTasteStatus;
    }

    /**applyTasteStatus.
     * @param applyTasteStatus {@link int }注册申领体验云机状态
     */
    public void setApplyTasteStatus(final int applyTasteStatus) {
        this.applyTasteStatus = applyTasteStatus;
    }

    /**
     * 获取当前的session.
     * return session
     */
    public String getSessionId() {
        // The server may send the session under either "sessionId" or "session"; a null or empty
        // sessionId falls back to session, which itself may be null.
        if (TextUtils.isEmpty(sessionId)) {
            return session;
        }
        return sessionId;
    }

    /**
     * 设置session.
     *
     * @param sessionId sessionId
     */
    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 获取reftoken.
     *
     * @return token
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * 设置token.
     *
     * @param refreshToken token
     */
    public void setRefreshToken(final String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * 获取userid.
     *
     * @return userid
     */
    public long getUserId() {
        return userId;
    }

    /**
     * 获取手机号.
     *
     * @return 手机号
     */
    public String getMobilePhone() {
        return mobilePhone;
    }

    /**
     * 设置电话.
     *
     * @param mobilePhone 电话
     */
    public void setMobilePhone(final String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * 设置userid.
     *
     * @param userId userid
     */
    public void setUserId(final long userId) {
        this.userId = userId;
    }

    /**获取isClosePictureByDay.
     * @return isClosePictureByDay
     */
    public int getIsClosePictureByDay() {
        return isClosePictureByDay;
    }

    /**设置isClosePictureByDay.
     * @param isClosePictureByDay isClosePictureByDay
     */
    public void setIsClosePictureByDay(final int isClosePictureByDay) {
        this.isClosePictureByDay = isClosePictureByDay;
    }

    /**
     * 获取bearerToken.
     *
     * @return bearerToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 设置accessToken.
     *
     * @param accessToken accessToken
     */
    public void setAccessToken(final String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * 获取是否第一次登陆.
     *
     * @return 是否有登陆
     */
    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    /**
     * 设置是否登陆.
     *
     * @param isFirstLogin 1是第一次登陆
     */
    public void setIsFirstLogin(final int isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    /**获取是否申领体验云机.
     * @return 1:可以,   2:不可以
     */
    public int getIsApplyTaste() {
        return isApplyTaste;
    }

    /**获取openid.
     * @return openid
     */
    public String getOpid() {
        return opid;
    }

    /**设置openid.
     * @param opid openid
     */
    public void setOpid(final String opid) {
        this.opid = opid;
    }


    /**设置是否申领体验云机.
     * @param isApplyTaste 1:可以,   2:不可以
     */
    public void setIsApplyTaste(final int isApplyTaste) {
        this.isApplyTaste = isApplyTaste;
    }

    /**获取更新地址.
     * @return updateurl
     */
    public String getUpdateUrl() {
        return updateUrl;
    }

    /**设置更新地址.
     * @param updateUrl updateurl
     */
    public void setUpdateUrl(final String updateUrl) {
        this.updateUrl = updateUrl;
    }

    /**获取是否需要更新.
     * @return 是否需要更新
     */
    public int getUpdateMust() {
        return updateMust;
    }

    /**设置是否需要更新.
     * @param updateMust 是否需要更新 0:不需要更新，1:需要更新.
     */
    public void setUpdateMust(final int updateMust) {
        this.updateMust = updateMust;
    }

    /**获取版本号.
     * @return versioncode
     */
    public String getVersionCode() {
        return versionCode;
    }

    /**设置版本号.
     * @param versionCode versioncode
     */
    public void setVersionCode(final String versionCode) {
        this.versionCode = versionCode;
    }

    /**获取版本描述.
     * @return versiondesc
     */
    public String getVersionDesc() {
        return versionDesc;
    }

    /**设置版本描述.
     * @param versionDesc versiondesc
     */
    public void setVersionDesc(final String versionDesc) {
        this.versionDesc = versionDesc;
    }

    /**获取过期时间.
     * @return expiresIn
     */
    public String getExpiresIn() {
        return expiresIn;
    }

    /**设置过期时间.
     * @param expiresIn expiresIn
     */
    public void setExpiresIn(final String expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**获取优惠券状态.
     * @return getCounpStatus
     */
    public String getGetCounpStatus() {
        return getCounpStatus;
    }

    /**设置优惠券状态.
     * @param getCounpStatus  getCounpStatus
     */
    public void setGetCounpStatus(final String getCounpStatus) {
        this.getCounpStatus = getCounpStatus;
    }

    /**
     * 获取session.
     *
     * @return session
     */
    public String getSession() {
        return session;
    }

    /**设置session.
     *
     * @param session session
     */
    public void setSession(final String session) {
        this.session = session;
    }

    /**获取tips.
     *
     * @return tips
     */
    public String getGetCounpTips() {
        return getCounpTips;
    }

    /**设置getCounpTips.
     *
     * @param getCounpTips tips
     */
    public void setGetCounpTips(final String getCounpTips) {
        this.getCounpTips = getCounpTips;
    }

    /**获取autoBindTaste.
     *
     * @return autoBindTaste
     */
    public int getAutoBindTaste() {
        return autoBindTaste;
    }

    /**设置autoBindTaste.
     *
     * @param autoBindTaste autoBindTaste
     */
    public void setAutoBindTaste(final int autoBindTaste) {
        this.autoBindTaste = autoBindTaste;
    }
}
