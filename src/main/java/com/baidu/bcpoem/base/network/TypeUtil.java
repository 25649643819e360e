/*
 * Parses JSON into a BaseResponse whose generic argument is the given class, and wraps the parsed
 * response in an HttpResult.
 */
package com.baidu.bcpoem.base.network;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class TypeUtil {

    /**
     * 解析数据
     */
    public static <T>HttpResult<BaseResponse<T>> parseResult(String json, Class<T> cls) {

        HttpResult<BaseResponse<T>> model = new HttpResult<>();
        // Gson needs the full generic type BaseResponse<cls>; with the raw BaseResponse.class
        // alone, the payload would not be read as cls.
        Type type = new ParameterizedTypeImpl(new Class[]{cls}, null, BaseResponse.class);
        Gson gson = new Gson();
        BaseResponse<T> baseReponse = gson.fromJson(json, type);
        model.setResponse(baseReponse);
        return model;
    }


    public static Type getBaseRespType(Class<?> cls){
        return new ParameterizedTypeImpl(new Class[]{cls}, null, BaseResponse.class);
    }
}
