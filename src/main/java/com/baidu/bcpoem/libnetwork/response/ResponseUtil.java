/*
 * Builds an HttpResult that records what was requested and carries any request failure. It also
 * carries either the raw response text or an object parsed by Gson.
 */
package com.baidu.bcpoem.libnetwork.response;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

public class ResponseUtil {
    private static Gson gson = new Gson();

    public static <T> HttpResult<T> wrapResponse(String url
            , Map<String, String> queryParams
            , Map<String, String> headers
            , Map<String, String> bodyParams
            , Throwable reqThrowable
            , String response, final Type responseClass) {
        RequestRecord requestRecord = new RequestRecord();
        requestRecord.setUrl(url);
        if(queryParams != null) {
            requestRecord.setQeuryParams(queryParams);
        }
        if(headers != null) {
            requestRecord.setHeaders(headers);
        }
        if(bodyParams != null) {
            requestRecord.setBodyParams(bodyParams);
        }

        HttpResult<T> httpResult = new HttpResult<>();
        httpResult.setRequestRecord(requestRecord);
        if(reqThrowable != null) {
            httpResult.setThrowable(reqThrowable);
        }

        // The text stays unparsed when the target type's name contains java.lang.String
        // (String.class prints as "class java.lang.String"). It also stays unparsed when the
        // request failed, because the text is then the error description rather than JSON.
        if(responseClass.toString().contains("java.lang.String") || reqThrowable != null) {
            httpResult.setResponse(response);
        } else {
            T result = gson.fromJson(response, responseClass);
            httpResult.setResponse(result);
        }

        return httpResult;
    }

}
