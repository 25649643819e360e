/*
 * Handles responses whose payload is a JSON array, taken from the "response" key or else from
 * "data", and converts it with Gson to a List of resultType before calling onSuccess. The server
 * "code" chooses the path: success, onLoginOut for the four token codes, or onErrorCode with the
 * code for anything else.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.data.http.helper.JsonErrorReport;
import com.baidu.bcpoem.basic.data.http.helper.ListFromObject;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.util.List;

public abstract class ListObserver<T> extends AbstractObserver<T> {

    /**
     * @param resultType 返回data中数组中的数据类型
     */
    public ListObserver(String interfaceName, Class<T> resultType) {
        super(interfaceName, resultType);

    }

    public ListObserver(String interfaceName) {
        super(interfaceName);

    }

    protected void handleResponse(JSONObject jsonObject) {
        // getInteger returns null when "code" is missing, so the unboxing throws here and the
        // exception reaches onNext's catch and then onError.
        int code = jsonObject.getInteger("code");
        String msg = jsonObject.getString("msg");
        JSONArray data = null;
        try {
            if (jsonObject.containsKey("response")) {
                data = jsonObject.getJSONArray("response");
            } else if (jsonObject.containsKey("data")) {
                data = jsonObject.getJSONArray("data");
            }
        } catch (Exception e) {
            // Reached when the payload is not an array. With code 0 the failure is reported as an
            // error carrying code 0; with any other code, data stays null and the switch below
            // handles the code as usual.
            if (TextUtils.isEmpty(msg)) {
                msg = "";
            }
            if (code == 0) {
                onErrorCode(code, msg);
                return;
            }
        }
        long times = jsonObject.getLongValue("times");
        if (data != null) {
            Rlog.d("json_analysis", "handleNewResponse:" + data);
        }
        switch (code) {
            case 0:// 成功
                onSuccessJson(jsonObject, true);
                parseListResponse(data, times);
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


    private void parseListResponse(JSONArray jsonArray, long times) {
        try {//转化数据
            // With no resultType the payload is ignored and onSuccess receives null. With a type
            // set, a null array makes toString throw, and the catch turns that into onError plus a
            // JSON error report.
            if (resultType == null) {
                onSuccess(null);
            } else {
                // A ListFromObject built from resultType is the target type handed to Gson, so
                // elements come back typed as T.
                List<T> data = gson.fromJson(jsonArray.toString(), new ListFromObject(resultType));
                if (data != null) {
                    onSuccess(data);
                } else {
                    // Gson yields null for a JSON null payload, which is treated as a parse
                    // failure.
                    Throwable exception = new Throwable("json parse error");
                    onError(exception);
                    JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, exception);
                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            onError(new Throwable(e));
            JsonErrorReport.reportJsonError(mInterfaceName, mHttpResult, e);
        }
    }


    protected abstract void onSuccess(List<T> data);
}
