/*
 * Keeps one process-wide holder for the signed-in user's data: user info, bound phone, first-login
 * flag and third-party flag. instance() returns the single object built by the nested holder
 * class. The private constructor stops any other instance from being made.
 */
package com.brivitor.sdk.basic.global;

import android.text.TextUtils;

import com.brivitor.sdk.basic.bean.UserInfo;

public final class UserGlobalDataHolder {
    /**
     * Public, so callers can skip setUserInfo and write it directly; it stays null until set.
     */
    public UserInfo userInfo;
    private String userBindPhone = "";
    private int loginState = 1;
    public int isFistLogin;
    public boolean isThirdParty = false;
    /**
     * 使用者平台标识
     */
    private String platformTag = "1";


    private UserGlobalDataHolder() {
    }

    public static UserGlobalDataHolder instance() {
        return InstanceHolder.getInstance();
    }

    public final void setUserBindPhone(String userBindPhone) {
        // Null or empty input is stored as "", so this field is never null.
        this.userBindPhone = TextUtils.isEmpty(userBindPhone) ? "" : userBindPhone;
    }

    public final void setIsFistLogin(int isFistLogin) {
        this.isFistLogin = isFistLogin;
    }

    public final void setThirdParty(boolean thirdParty) {
        isThirdParty = thirdParty;
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    public final void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public static final class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialised, which the JVM does once and
         * thread-safely, so every call returns this same object.
         */
        private static final UserGlobalDataHolder sharedInstance = new UserGlobalDataHolder();

        public static UserGlobalDataHolder getInstance() {
            return sharedInstance;
        }
    }

}
