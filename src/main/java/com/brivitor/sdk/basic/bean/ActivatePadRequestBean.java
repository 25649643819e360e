/*
 * Holds the fields of an activation request as get/set pairs with no checks or derived values, so
 * the caller must fill every value the request needs.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;

/** Request of activatePad. */
public class ActivatePadRequestBean implements Serializable {

    private String verifyCodeStyle;
    /**
     * The int fields start at 0 when never set, so an unset userId, activationType or groupId
     * cannot be told apart from a real 0; unset String fields stay null.
     */
    private int userId;
    private String sessionId;
    private String accessToken;
    /**
     * Stored as one String, not a list; joining several codes is left to the caller.
     */
    private String activationCodes;
    private String verificationCode;
    private String challenge;
    private String validate;
    private String secCode;
    private int activationType;
    /**
     * Also a single String; how several ids are combined is up to the caller.
     */
    private String userPadIds;
    private int groupId;

    public String getVerifyCodeStyle() {
        return verifyCodeStyle;
    }

    public void setVerifyCodeStyle(String verifyCodeStyle) {
        this.verifyCodeStyle = verifyCodeStyle;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getActivationCodes() {
        return activationCodes;
    }

    public void setActivationCodes(String activationCodes) {
        this.activationCodes = activationCodes;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getSecCode() {
        return secCode;
    }

    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }

    public int getActivationType() {
        return activationType;
    }

    public void setActivationType(int activationType) {
        this.activationType = activationType;
    }

    public String getUserPadIds() {
        return userPadIds;
    }

    public void setUserPadIds(String userPadIds) {
        this.userPadIds = userPadIds;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
