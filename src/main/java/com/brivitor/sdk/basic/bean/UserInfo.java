/*
 * Holds a user's id and profile strings as get/set pairs, with no checks.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;

/** User info. */
public class UserInfo implements Serializable {

    /**
     * An int id that is 0 when never set.
     */
    private int userId;
    private String userName;
    /**
     * The phone number is kept as a String, so leading zeros and a plus sign are preserved.
     */
    private String mobilePhone;
    private String nickName;
    /**
     * The strings stay null until set; none of them is trimmed or checked.
     */
    private String headImage;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
