/*
 * Reports a response-parsing failure to statistics: it gathers the request URL, interface name,
 * request record and raw response into a map, serializes it with Gson, and sends it with a message
 * naming the exception class and text.
 */
package com.baidu.bcpoem.basic.data.http.helper;

import com.baidu.bcpoem.basic.gson.GsonFactory;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libnetwork.response.HttpResult;

import java.util.HashMap;
import java.util.Map;

public class JsonErrorReport {

    public static void reportJsonError(String interfaceName, HttpResult<String> httpResult, Throwable throwable) {
        // Nothing is logged or reported when either argument is null.
        if (httpResult == null || throwable == null) {
            return;
        }
        // Class.toString adds a "class " prefix, e.g. "errorType:class
        // com.google.gson.JsonSyntaxException,errorMsg:...".
        String errorType = throwable.getClass().toString();
        Map<String,Object> map = new HashMap<>();
        map.put("url",httpResult.getRequestRecord().getUrl());
        map.put("interfaceName",interfaceName);
        map.put("request",httpResult.getRequestRecord());
        map.put("response",httpResult.getResponse());
        String errorMsg = "errorType:"+ errorType
                +",errorMsg:"+throwable.getMessage();
        Rlog.d("JsonErrorReport",errorMsg);
        StatisticsHelper.statisticsDataParseError("",errorMsg,GsonFactory.getGson().toJson(map));
    }
}
