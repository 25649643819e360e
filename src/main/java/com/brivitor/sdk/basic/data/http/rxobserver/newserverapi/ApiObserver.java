/*
 * Maps each answer of the new server API, a JSON object with resultCode and resultInfo, onto typed
 * callbacks that a subscriber overrides. The inherited success code, resultType and mInterfaceName
 * drive the parsing, and only onSuccess must be written.
 */
package com.brivitor.sdk.basic.data.http.rxobserver.newserverapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Observer of one API call answering {resultCode, resultInfo}: code 0 hands resultInfo (parsed into
 * the result type when one is given) to onSuccess; any other code goes to onError(code, message)
 * and onFailure(message); a failed call goes to onError(-1, message) and onError(message).
 */
public abstract class ApiObserver<T> extends AbstractObserver<T> {

    public ApiObserver(String mInterfaceName) {
        super(mInterfaceName);
    }

    public ApiObserver(String mInterfaceName, Class<T> type) {
        super(mInterfaceName, type);
    }

    public void onProgress(String msg) {
    }

    public abstract void onSuccess(T result);

    public void onError(int errorCode, String errorMsg) {
    }

    public void onFailure(String errorMessage) {
    }

    public void onError(String errorMessage) {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void parseJsonResponse(JSONObject object) throws Exception {
        int code = object.getIntValue("resultCode");
        if (code == success) {
            Object info = object.get("resultInfo");
            // With no result type, or no resultInfo, the raw parsed value (for example a
            // JSONObject, or null) passes through an unchecked cast, so a mismatched T fails only
            // where the subscriber uses it.
            if (resultType == null || info == null) {
                onSuccess((T) info);
            } else if (resultType == String.class) {
                // Any resultInfo, even an object or array, becomes its text here, which the caller
                // can parse itself.
                onSuccess((T) String.valueOf(info));
            } else {
                // Other types are converted by a round trip through JSON text; a value that does
                // not fit resultType throws out of this method.
                onSuccess(JSON.parseObject(JSON.toJSONString(info), resultType));
            }
        } else {
            String message = object.getString("resultInfo");
            onError(code, message);
            onFailure(message);
        }
    }

    @Override
    protected void parseRawResponse(JSONObject object) throws Exception {
        throw new IllegalStateException("unreadable answer of " + mInterfaceName);
    }

    @Override
    protected void showError(int businessErrorCode, String errorMessage) {
        onError(businessErrorCode, errorMessage);
        onError(errorMessage);
    }

    @Override
    protected void showErrorMessage(String errorMessage) {
        onError(errorMessage);
    }
}
