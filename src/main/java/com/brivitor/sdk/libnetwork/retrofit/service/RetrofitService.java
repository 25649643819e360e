package com.brivitor.sdk.libnetwork.retrofit.service;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Multipart;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** The calls the request builders make; answers are the raw response text. */
public interface RetrofitService {

    @GET
    Observable<String> get(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> query);

    @Streaming
    @GET
    Observable<ResponseBody> getResponseBody(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> query);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String range, @Url String url);

    @FormUrlEncoded
    @POST
    Observable<String> postKeyValue(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> query, @FieldMap Map<String, String> params);

    @Multipart
    @POST
    Observable<String> postFile(@Url String url, @QueryMap Map<String, String> query, @PartMap Map<String, okhttp3.RequestBody> parts);
}
