/*
 * Single-method callback that receives the refreshed token data as one JSONObject.
 */
package com.daldara.callback;

import org.json.JSONObject;

/**
 * Receives the new token data (accessToken, accessExpire, refreshToken, refreshExpire, userId).
 */
public interface refreshTokenCallback {

    void onSuccess(JSONObject data);
}
