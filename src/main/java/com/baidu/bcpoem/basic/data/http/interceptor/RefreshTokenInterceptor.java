/*
 * OkHttp interceptor that lets each request through, then checks a successful JSON reply for the
 * server code that asks for an access-token refresh. When it finds that code, it posts the stored
 * token bean to the refresh endpoint and replays the original request with the new bearer header.
 * Requests whose URL starts with a registered ignore prefix are returned untouched. The ignore set
 * is filled through the nested Builder, and intercept only reads it. A response body can be read
 * only once, so every path that does not replay rebuilds a response from the buffered string and
 * the original media type.
 */
package com.baidu.bcpoem.basic.data.http.interceptor;

import android.text.TextUtils;

import com.baidu.bcpoem.base.network.BaseResponse;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libnetwork.NetworkManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RefreshTokenInterceptor implements Interceptor {


    /**
     * Server result codes compared against BaseResponse.getCode(). Only the refresh code starts a
     * retry in intercept; the invalid and expired codes are checked in the refresh endpoint's own
     * reply.
     */
    public final int accessTokenRefresh = 11100018;    //accessToken 到了刷新时间，刷新accessToken
    public final int accessTokenInvalid = 11100016;   //accessToken无效
    public final int accessTokenExpire = 11100017;      // accessToken过期


    /**
     * URL prefixes matched with startsWith against the full request URL; matching requests get no
     * token check.
     */
    private Set<String> ignoredHosts;

    private RefreshTokenInterceptor() {
        ignoredHosts = new HashSet<>();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request req = chain.request();
        String url = req.url().toString();
        // The request is always sent first; the ignore check only decides whether the reply is
        // inspected.
        Response response = chain.proceed(req);
        if (isContainIgnoreHost(url)) {
            return response;
        }
        MediaType mediaType = response.body().contentType();
        // Reading the body consumes it, so the original response can no longer be returned as is.
        // The string is reattached to a rebuilt response below.
        String string = response.body().string();
        // A retry happens only on HTTP 200 with a JSON code equal to accessTokenRefresh. Other
        // statuses pass through with the buffered body.
        if (response != null
                && response.code() == 200 && isTokenExpired(string)) {
            // Header value the failed call sent, kept so the retry can tell whether another call
            // has already stored a newer token.
            String oldAcess = req.header("MCI-ACCESS-TOKEN");
            return refreshTokenRetry(chain,mediaType,string,oldAcess);
        }
        return response.newBuilder().body(ResponseBody.create(mediaType, string)).build();
    }

    /**
     * Returns true on the first prefix match; with an empty set it always returns false.
     */
    private boolean isContainIgnoreHost(String url) {
        for (String host : ignoredHosts) {
            if (url.startsWith(host)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the body as a generic BaseResponse. A body that is not such JSON makes Gson throw,
     * the method returns false, and the reply is passed on unchanged.
     */
    private boolean isTokenExpired(String result) {
        try {
            Type objType = new TypeToken<BaseResponse<Object>>(){}.getType();
            BaseResponse returnData = new Gson().fromJson(result,objType);
            if (returnData != null && (returnData.getCode() == accessTokenRefresh )) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the replayed original request when a new token is available. Otherwise it returns a
     * response with the refresh call's status and headers and the refresh reply's body. Any
     * exception is rethrown as an IOException so OkHttp reports it to the caller.
     */
    protected Response refreshTokenRetry(Interceptor.Chain chain, MediaType mediaType,String string,String oldAccess) throws IOException {
        Response rspNew = null;
        try {
            // The refresh call runs on its own client through newCall rather than chain.proceed,
            // so it is a separate call and not a continuation of the current chain.
            OkHttpClient client = NetworkManager.getInstance().cloneDefaultClient();
            // The whole stored token bean is serialized as the JSON body of the refresh request.
            AccessTokenBean tokenBean = (AccessTokenBean) SPUtils.getBeanFromPrefences(SingletonHolder.application, "mci_access_token");
            String info = new Gson().toJson(tokenBean);
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json"),info);
            String refreshUrl = AppBuildConfig.hostAddress + "/client-api/user/refresh-token";
            Request.Builder refreshRequest = new Request.Builder()
                    .url(refreshUrl)
                    .removeHeader("MCI-ACCESS-TOKEN")
                    .post(requestBody);
            //运行同步请求
            rspNew = client.newCall(refreshRequest.build()).execute();
            // The parameter is overwritten with the refresh reply, so the fallback response at the
            // end carries that reply, not the original body.
            string =rspNew.body().string();
            if (rspNew != null
                    && rspNew.code() == 200) {
                Type objType = new TypeToken<BaseResponse<AccessTokenBean>>(){}.getType();
                BaseResponse returnData = new Gson().fromJson(string,objType);
                // A data payload means new tokens. They are stored through DataManager before the
                // original request is rebuilt with them.
                if(null != returnData && null != returnData.getData()){
                    //更新内存tokenBean
                    DataManager.instance().setToken(SingletonHolder.application,(AccessTokenBean)returnData.getData());
                    Request repeatRequest = chain.request();
                    Headers headers = repeatRequest.headers();
                    //更新当前请求
                    if(null != headers){
                        Headers.Builder builder = headers.newBuilder();
                        // removeAll before add keeps a single token header; add alone would send
                        // the old and new values together.
                        builder.removeAll("MCI-ACCESS-TOKEN");
                        builder.add("MCI-ACCESS-TOKEN","Bearer "+((AccessTokenBean)returnData.getData()).getAccessToken());
                        return  chain.proceed(repeatRequest.newBuilder().headers(builder.build()).build());
                    }
                }else if(null != returnData && (returnData.getCode() == accessTokenInvalid || returnData.getCode() == accessTokenExpire)){
                    //获取accessToken，accessToken刷新中，等待刷新完毕
                    AccessTokenBean bean = (AccessTokenBean) SPUtils.getBeanFromPrefences(SingletonHolder.application, "mci_access_token");
                    // If the stored token differs from the one the failed call sent, another call
                    // has already refreshed it, so the request is replayed with the stored value.
                    // If they match, control falls through to the fallback response.
                    if(!TextUtils.equals(oldAccess,"Bearer "+bean.getAccessToken())){
                        Request repeatRequest = chain.request();
                        Headers headers = repeatRequest.headers();
                        //更新当前请求
                        if(null != headers){
                            Headers.Builder builder = headers.newBuilder();
                            builder.removeAll("MCI-ACCESS-TOKEN");
                            builder.add("MCI-ACCESS-TOKEN","Bearer "+bean.getAccessToken());
                            return  chain.proceed(repeatRequest.newBuilder().headers(builder.build()).build());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException("refresh-token failed", e);
        }
        if (rspNew == null) {
            throw new IOException("refresh-token failed");
        }
        return rspNew.newBuilder().body(ResponseBody.create(mediaType, string)).build();
    }


    /**
     * build returns the same instance this Builder holds, so a later addIgnoreRefreshHost call
     * still changes that interceptor's set.
     */
    public static class Builder {
        RefreshTokenInterceptor interceptor;

        public Builder() {
            interceptor = new RefreshTokenInterceptor();
        }

        public RefreshTokenInterceptor build() {
            return interceptor;
        }

        public Builder addIgnoreRefreshHost(String host) {
            // Null or empty hosts are dropped; an empty prefix would match every URL and turn
            // refreshing off.
            if (TextUtils.isEmpty(host)) {
                return this;
            }
            interceptor.ignoredHosts.add(host);
            return this;
        }
    }

}
