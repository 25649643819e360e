/*
 * Handles object payloads under "data" for MixObserver responses. Code 0 parses "data" into
 * resultType with Gson and calls onSuccess, the token and maintenance codes go to onLoginOut, and
 * all other codes go to onErrorCode.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.data.http.helper.JsonErrorReport;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.util.List;

/**
 * 提供返回类型的Object或List
 */

public abstract class OAndLObserver<T, O> extends MixObserver<T, O> {

    public OAndLObserver(String interfaceName, Class<T> resultType, Class<O> oldResultType) {
        super(interfaceName, resultType, oldResultType);
    }

    public OAndLObserver(String interfaceName) {
        super(interfaceName);
    }


    protected void handleResponse(JSONObject jsonObject) throws Exception {
        // A missing "code" makes this unboxing throw, which MixObserver.onNext catches into
        // onError.
        int code = jsonObject.getInteger("code");
        String msg = jsonObject.getString("msg");
        switch (code) {
            case 0:// 成功
                // Subclasses see the whole body before the payload is parsed.
                onSuccessJson(jsonObject);
                // A "data" value that is not an object is printed and passed to onError.
                try {
                    parseObjectResponse(jsonObject.getJSONObject("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(new Throwable(e));
                }
                break;
            case accessTokenOut:
            case maintain:
                onLoginOut(msg);
                break;
            default:
                onErrorCode(msg);
                break;
        }

    }

    protected void onSuccessJson(JSONObject jsonObject) {

    }

    /**
     * Empty default success callbacks; parseObjectResponse calls only the single-object one, and
     * its cast of null to T selects it over the List overload.
     */
    protected void onSuccess(T data) {
    }

    protected void onSuccess(List<T> data) {
    }


    protected void parseObjectResponse(JSONObject jsonObject) {
        try {
            // With no resultType, onSuccess gets null whatever "data" holds. With a type set, a
            // missing "data" gives a null object whose toString throws, and the catch reports that
            // through onError.
            if (resultType == null) {
                //未指定类型时返回null对象
                onSuccess((T) null);
            } else {
                T dataObj = gson.fromJson(jsonObject.toString(), resultType);
                if (dataObj != null) {
                    onSuccess(dataObj);
                } else {
                    // Gson returns null for a JSON null payload, which is treated as a parse
                    // failure.
                    Throwable exception = new Throwable("json parse error");
                    onError(exception);
                    JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, exception);
                }
            }

        } catch (Exception e) {
            Rlog.d(("getNoticeList"), mInterfaceName + "   Exception:" + e.toString());
            Rlog.d(("okhttp"), mInterfaceName + "   Exception:" + e.toString());


            SystemPrintUtil.out(e.getMessage());
            onError(new Throwable(e));
            JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, e);
        }
    }
}
