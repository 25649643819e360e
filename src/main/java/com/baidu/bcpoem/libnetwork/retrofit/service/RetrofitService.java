/*
 * Declares the Retrofit endpoints that the request classes call. Every method takes its target
 * through @Url, so one interface serves any path, which Retrofit resolves against the instance's
 * base URL. Text replies come back as Observable<String> through the string converter, and
 * streaming endpoints return the raw ResponseBody.
 */
package com.baidu.bcpoem.libnetwork.retrofit.service;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetrofitService {


    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String start, @Url String fileUrl,  @QueryMap Map<String, String> maps);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String start, @Url String fileUrl);

    /**
     * The argument order is url, headers, query, unlike postString, which takes the query map
     * before the headers.
     */
    @GET
    Observable<String> get(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> maps);

    /**
     * Same header and query handling as get, but the body is streamed to the caller as raw bytes
     * instead of being converted to a String.
     */
    @Streaming
    @GET
    Observable<ResponseBody> getResponseBody(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> maps);

    /**
     * 以表单的方式传递键值对
     */
    @FormUrlEncoded
    @POST
    Observable<String> postKeyValue(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 以表单的方式传递键值对
     */
    @FormUrlEncoded
    @POST
    Observable<String> postKeyValue(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> querys, @FieldMap Map<String, String> params);

    /**
     * 以流的方式提交
     */
    @POST
    Observable<String> postString(@Url String url,@QueryMap Map<String, String> queryMap, @Body RequestBody requestBody);
    /**
     * The parameter order is url, queryMap, headers, body, which matches the call in
     * PostStringRequest.
     */
    @POST
    Observable<String> postString(@Url String url,@QueryMap Map<String, String> queryMap, @HeaderMap Map<String, String> headers, @Body RequestBody requestBody);



    /**
     * 上传文件（多文件不同参数名）
     */
    @Multipart
    @POST
    Observable<String> postFile(@Url String url, @PartMap Map<String, RequestBody> params);

    /**
     * 上传文件（多文件相同参数名）
     */
    @Multipart
    @POST
    Observable<String> postFile(@Url String url, @Part List<MultipartBody.Part> parts);

    /**
     * 上传文件（多文件相同参数名）
     */
    @Multipart
    @POST
    Observable<String> postFile(@Url String url, @QueryMap Map<String,String> queryMap, @Part List<MultipartBody.Part> parts);

}
