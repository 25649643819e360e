/*
 * Mutable, serializable holder of the session values returned at login, with one getter and setter
 * per field and no checks. Any field may be null or zero until it is set. Because it is
 * Serializable, the whole session can be passed between components or persisted as one object.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/** The login session the server hands out: the bearer token, its refresh token and (union accounts) the legacy session. */
public class AccessTokenBean implements Serializable {
    private String accessToken;
    private String refreshToken;
    private String sessionId;
    private String userId;
    private boolean unionLogin;
    /**
     * Stored as given; no unit or conversion is applied here, so callers must use the unit the
     * server sends.
     */
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isUnionLogin() {
        return unionLogin;
    }

    public void setUnionLogin(boolean unionLogin) {
        this.unionLogin = unionLogin;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
