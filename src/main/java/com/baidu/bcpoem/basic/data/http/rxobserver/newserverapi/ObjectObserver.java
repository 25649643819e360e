/*
 * Handles object payloads for AbstractObserver responses and accepts several envelope layouts,
 * reading the payload text, the result code and an optional server time from whichever known key
 * is present. Code 0 calls onSuccessJson and then parses the payload with Gson into resultType for
 * onSuccess. The four token codes go to onLoginOut, and any other code goes to onErrorCode
 * together with the code.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.helper.JsonErrorReport;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

public abstract class ObjectObserver<T> extends AbstractObserver<T> {

    public ObjectObserver(String interfaceName, Class<T> resultType) {
        super(interfaceName, resultType);
        Rlog.d("json_analysis", "interfaceName :" + interfaceName);
    }

    public ObjectObserver(String interfaceName) {
        super(interfaceName);
    }

    protected void handleResponse(JSONObject jsonObject) throws Exception {
        // Key priority is response, then data, then resultInfo; the payload stays the empty string
        // when none is present, and parseObjectResponse turns that into onSuccess(null).
        String sData = "";
        if (jsonObject.containsKey("response")) {
            sData = jsonObject.getString("response");
        } else if (jsonObject.containsKey("data")) {
            sData = jsonObject.getString("data");
        } else if (jsonObject.containsKey("resultInfo")) {
            sData = jsonObject.getString("resultInfo");
        }

        if (jsonObject.containsKey("ts")) {
            // Whenever the body carries "ts", it is stored as the server time in DataManager
            // before the code is checked.
            long ts = jsonObject.getLong("ts");
            DataManager.instance().setServiceTime(ts);
        }
        // A body with neither "code" nor "resultCode" counts as success.
        int code = 0;
        if (jsonObject.containsKey("code")) {
            code = jsonObject.getInteger("code");
        } else if (jsonObject.containsKey("resultCode")) {
            code = jsonObject.getInteger("resultCode");
        }
        String msg = jsonObject.getString("msg");
        switch (code) {
            case 0:// 成功
                onSuccessJson(jsonObject, true);
                parseObjectResponse(sData);
                break;
            case 11100001:
            case 11100016:
            case 11100017:
            case 11100018:
                onLoginOut(msg);
                break;
            default:
                onErrorCode(code, msg);
                break;
        }

    }

    protected void onSuccessJson(JSONObject jsonObject, boolean withValue) {

    }

    protected abstract void onSuccess(T data);


    protected void parseObjectResponse(String sData) {
        try {
            // Payloads shorter than six characters after trimming, such as "{}", "[]" or "null",
            // give onSuccess(null) without parsing; {"a":1} is seven characters long and goes to
            // Gson.
            if (resultType == null || TextUtils.isEmpty(sData) || sData.trim().length() < 6) {
                //未指定类型或数据过短时返回null对象
                onSuccess(null);
            } else {
                T dataObj = gson.fromJson(sData, resultType);
                if (dataObj != null) {
                    onSuccess(dataObj);
                } else {
                    // Gson returning null is reported as a parse failure.
                    Throwable exception = new Throwable("json parse error");
                    onError(exception);
                    JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, exception);
                }
            }

        } catch (Exception e) {
            Rlog.d(("okhttp"), mInterfaceName + "   Exception:" + e.toString());


            SystemPrintUtil.out(e.getMessage());
            onError(new Throwable(e));
            JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, e);
        }
    }
}
