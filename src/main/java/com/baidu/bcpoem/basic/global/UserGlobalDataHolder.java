/*
 * Process-wide lazy singleton caching the current user's profile values and the UserInfo object in
 * memory only, so they last for the process and must be set again after a restart.
 */
package com.baidu.bcpoem.basic.global;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.bean.UserInfo;

public class UserGlobalDataHolder {

    private int userLevel;//用户等级

    private static class InstanceHolder {
        private static final UserGlobalDataHolder INSTANCE = new UserGlobalDataHolder();
    }


    private boolean isEventDialogShow;

    private String userBindPhone = "";//用户绑定的手机号

    private int isFistLogin;//是否是用户第一次登录应用

    /**
     * Defaults to 1, while applyInfo stays null until it is set.
     */
    private int applyType = 1;//平台配置申请类型
    private String applyInfo;//平台申请类型的信息
    /**
     * 是否开启了三方
     */
    private boolean isThirdParty = false;

    /**
     * Default badge value until setCustomerBadge is called.
     */
    private String customerBadge = "1";

    private UserInfo mUserInfo;

    private UserGlobalDataHolder() {
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public static UserGlobalDataHolder instance() {
        return UserGlobalDataHolder.InstanceHolder.INSTANCE;
    }

    public String getUserBindPhone() {
        return userBindPhone;
    }

    public void setUserBindPhone(String userBindPhone) {
        // Null or empty input is stored as "", so getUserBindPhone never returns null.
        this.userBindPhone = TextUtils.isEmpty(userBindPhone) ? "" : userBindPhone;
    }

    public int getIsFistLogin() {
        return isFistLogin;
    }

    public void setIsFistLogin(int isFistLogin) {
        this.isFistLogin = isFistLogin;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public String getApplyInfo() {
        return applyInfo;
    }

    public void setApplyInfo(String applyInfo) {
        this.applyInfo = applyInfo;
    }

    public boolean isThirdParty() {
        return isThirdParty;
    }

    public void setThirdParty(boolean thirdParty) {
        isThirdParty = thirdParty;
    }

    public String getCustomerBadge() {
        return customerBadge;
    }

    public void setCustomerBadge(String customerBadge) {
        this.customerBadge = customerBadge;
    }

    public boolean isEventDialogShow() {
        return isEventDialogShow;
    }

    public void setEventDialogShow(boolean eventDialogShow) {
        isEventDialogShow = eventDialogShow;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }
    //获取用户的昵称
    public String getUserNickName() {
        // Returns "" while no UserInfo has been set.
        return mUserInfo != null ? mUserInfo.getNickName() : "";
    }
}
