/*
 * Handles answers whose resultInfo is a JSON array and gives the subscriber a list of the
 * inherited resultType. Every failure, business or network, reaches the single onError(code,
 * message), which does nothing unless overridden.
 */
package com.brivitor.sdk.basic.data.http.rxobserver.newserverapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** Observer of an API call whose resultInfo is a list, parsed into the item type. */
public abstract class BaseListObserver<T> extends AbstractObserver<T> {

    public BaseListObserver(String mInterfaceName) {
        super(mInterfaceName);
    }

    public BaseListObserver(String mInterfaceName, Class<T> type) {
        super(mInterfaceName, type);
    }

    public abstract void onSuccess(List<T> list);

    public void onError(int errorCode, String errorMsg) {
    }

    @Override
    protected void parseJsonResponse(JSONObject object) throws Exception {
        int code = object.getIntValue("resultCode");
        if (code == success) {
            // resultInfo is read back as text and parsed into a list, so an item that does not fit
            // resultType throws out of this method.
            onSuccess(JSON.parseArray(object.getString("resultInfo"), resultType));
        } else {
            onError(code, object.getString("resultInfo"));
        }
    }

    @Override
    protected void parseRawResponse(JSONObject object) throws Exception {
        throw new IllegalStateException("unreadable answer of " + mInterfaceName);
    }

    @Override
    protected void showError(int businessErrorCode, String errorMessage) {
        onError(businessErrorCode, errorMessage);
    }

    @Override
    protected void showErrorMessage(String errorMessage) {
        // Failures without a business code are reported with the inherited netError code.
        onError(netError, errorMessage);
    }
}
