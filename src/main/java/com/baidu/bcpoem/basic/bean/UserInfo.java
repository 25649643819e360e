/*
 * Serializable profile of the signed-in user, with plain accessors and no derived values. The id
 * is a primitive long, so it reads 0 rather than null when unset, while every other field is a
 * string that may be null.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/** The logged-in user as the server describes it. */
public class UserInfo implements Serializable {
    private long userID;
    private String phone;
    private String nickName;
    private String userEmail;
    /**
     * Only the URL string; no image is loaded here.
     */
    private String avatarUrl;
    /**
     * Times are kept as the server's strings with no parsing, so comparison and display formatting
     * are up to the caller.
     */
    private String deleteTime;
    private String deleteFinishTime;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public String getDeleteFinishTime() {
        return deleteFinishTime;
    }

    public void setDeleteFinishTime(String deleteFinishTime) {
        this.deleteFinishTime = deleteFinishTime;
    }
}
