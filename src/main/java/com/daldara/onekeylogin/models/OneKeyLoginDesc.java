/*
 * Serializable, so it can travel in intents or bundles. Tokens and ids are strings; the expiry and
 * state values are ints.
 */
package com.daldara.onekeylogin.models;

import java.io.Serializable;

/**
 * 一键登录返回的用户信息
 */
public class OneKeyLoginDesc implements Serializable {
    private static final long serialVersionUID = 1L;
    public String onekey_userId;
    public String onekey_accessToken;
    public int onekey_accessExpire;
    public String onekey_refreshToken;
    public int onekey_refreshExpire;
    public int onekey_userState;
}
