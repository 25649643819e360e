/*
 * Retrofit declarations for image downloads: two fixed paths resolved against the client's base
 * URL and one taking a full URL, each with a uuid query parameter and returning the raw body.
 */
package com.baidu.bcpoem.basic.data.http.retroservice;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiImgService {


    @GET("fingerauth/images/getActivationImage.html")
    Call<ResponseBody> getActiveImgCode(@Query("uuid") String uuid);

    @GET("fingerauth/images/getUserEmailImage.html")
    Call<ResponseBody> getEmailImgCode(@Query("uuid") String uuid);

    @GET
    Call<ResponseBody> profilePicture(@Url String url, @Query("uuid") String uuid);
}
