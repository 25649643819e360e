/*
 * An OkHttp interceptor that adds shared headers, query parameters and form fields to each request
 * and signs the combined parameters. intercept copies the headers first. For form-encoded POSTs,
 * appendPostParams then rebuilds the body, and applyQueryParams appends the configured query
 * parameters. Every name/value pair they add goes into one pooled, key-sorted TreeMap, and
 * computeSign hashes that map into cliSign. A URL listed in ignoredUrls gets no extra parameters
 * and no signature; the check is an exact match on the full URL string, query included. All
 * settings come through Builder, and the map goes back to TreeMapPool before the request proceeds.
 */
package com.brivitor.sdk.basic.data.http.interceptor;

import android.text.TextUtils;

import com.brivitor.sdk.basic.data.http.helper.TreeMapPool;
import com.brivitor.sdk.libcommon.commonutil.StringHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 这个拦截器，其实就是把请求头，请求url的公共参数转移处理，这样只用拦截器处理，
 *
 */
public final class GlobalApiParamInterceptor implements Interceptor {
    private Map<String, String> commonHeaders = new ConcurrentHashMap<>();
    private List<String> rawHeaders = new ArrayList<>();
    private Map<String, String> getQueryParams = new ConcurrentHashMap<>();
    public Map<String, String> postQueryParamsMap = new ConcurrentHashMap<>();
    private Map<String, String> postFormParams = new ConcurrentHashMap<>();
    public Set<String> ignoredUrls = new HashSet<>();

    private GlobalApiParamInterceptor() {
    }

    public final Map<String, String> getPostQueryParamsMap() {
        return postQueryParamsMap;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder requestBuilder = request.newBuilder();
        Headers.Builder headersBuilder = request.headers().newBuilder();
        for (Map.Entry<String, String> entry : commonHeaders.entrySet()) {
            headersBuilder.add(entry.getKey(), entry.getValue());
        }
        for (String header : rawHeaders) {
            headersBuilder.add(header);
        }
        requestBuilder.headers(headersBuilder.build());
        // addHeader appends rather than replaces, so a Connection header already on the request
        // stays alongside this one.
        requestBuilder.addHeader("Connection", "close");

        // The map is sorted by key, so the signature does not depend on insertion order. A later
        // put with the same key replaces the earlier value.
        TreeMap<String, String> treeMap = TreeMapPool.InstanceHolder.getSharedPool().retrieveTreeMap();

        if ("POST".equals(request.method()) && request.body() != null) {
            MediaType mediaType = request.body().contentType();
            if (mediaType != null) {
                String subtype = mediaType.subtype();
                if (subtype != null) {
                    switch (subtype) {
                        case "x-www-form-urlencoded":
                            appendPostParams(request, requestBuilder, treeMap);
                            break;
                        case "application/json":
                            //目前不做处理
                            break;
                        case "multipart/form-data":
                            //先不处理
                            break;
                        default:

                    }
                }
            }
        }

        // This runs after the form handling, so a query parameter whose name matches a form field
        // overwrites that field's value in the signing map.
        HttpUrl.Builder httpUrlBuilder = applyQueryParams(request, treeMap);

        String url = request.url().toString();
        if (!ignoredUrls.contains(url)) {
            //cliSign是按照规则计算出来的签名
            httpUrlBuilder.addQueryParameter("cliSign", computeSign(treeMap));
        }
        requestBuilder.url(httpUrlBuilder.build());
        // The map is cleared and pooled here, so it must not be used after this call.
        TreeMapPool.InstanceHolder.getSharedPool().revertTreeMap(treeMap);

        return chain.proceed(requestBuilder.build());
    }

    private void appendPostParams(Request request, Request.Builder requestBuilder, TreeMap<String, String> treeMap) {
        // This assumes a form-urlencoded body is a FormBody; any other body class makes the cast
        // throw.
        FormBody formBody = (FormBody) request.body();

        if (formBody == null && postFormParams.size() == 0) {
            return;
        }

        // The body is rebuilt with the original fields first, then the global ones. If a name
        // repeats, FormBody.Builder keeps both copies in the body, but the signing map keeps only
        // the later value.
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        if (formBody != null) {
            for (int i = 0; i < formBody.size(); i++) {
                treeMap.put(formBody.name(i), formBody.value(i));
                formBodyBuilder.add(formBody.name(i), formBody.value(i));
            }
        }
        String url = request.url().toString();
        if (!ignoredUrls.contains(url)) {
            for (Map.Entry<String, String> entry : postFormParams.entrySet()) {
                treeMap.put(entry.getKey(), entry.getValue());
                formBodyBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        // This replaces the body on the builder; the original request is left unchanged.
        requestBuilder.post(formBodyBuilder.build());
    }

    private HttpUrl.Builder applyQueryParams(Request request, TreeMap<String, String> treeMap) {
        // Parameters already in the URL are signed too.
        for (int i = 0; i < request.url().querySize(); i++) {
            treeMap.put(request.url().queryParameterName(i), request.url().queryParameterValue(i));
        }
        String url = request.url().toString();
        // Gateway detection is a plain substring match anywhere in the URL.
        boolean isGateway = url.contains("fingerpaydl/gateway.html")
                || url.contains("fingerpay/gateway.html")
                || url.contains("fingerpay/flow/gateway.html")
                || url.contains("fingerpay/gatewayV2.html")
                || url.contains("hsz/pay/post/gateway");
        // POST requests take postQueryParamsMap; every other method takes getQueryParams.
        Map<String, String> queryMap = "POST".equals(request.method()) ? postQueryParamsMap : getQueryParams;
        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
        if (!ignoredUrls.contains(url)) {
            for (Map.Entry<String, String> entry : queryMap.entrySet()) {
                //支付网关地址不追加 os=android_pro
                if (isGateway && "os".equals(entry.getKey())
                        && "android_pro".equals(entry.getValue())) {
                    continue;
                }
                // addQueryParameter appends, so a key already in the URL appears twice, while the
                // signing map holds only the configured value.
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                treeMap.put(entry.getKey(), entry.getValue());
            }
        }
        return httpUrlBuilder;
    }

    /**
     * Builds "&k1=v1&k2=v2" in key order, drops the leading "&", appends the constant key, hashes
     * the result, and keeps characters 8 to 23 (16 characters). For example, {a=1, b=2} hashes
     * "a=1&b=2" followed by the key. An empty map returns "".
     */
    private static String computeSign(TreeMap<String, String> queryParams) {
        String encryptStr = "";
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            if (entry.getKey() != null) {
                // put on an existing key sets the value on this same entry without changing the
                // tree's structure, so the iteration continues and getValue then returns "".
                if (entry.getValue() == null) {
                    queryParams.put(entry.getKey(), "");
                }
                encryptStr = encryptStr.concat("&").concat(entry.getKey()).concat("=").concat(entry.getValue());
            }
        }

        if (encryptStr.length() > 0) {
            return StringHelper.stringToMD5(encryptStr.substring(1, encryptStr.length()) + "SIGN_KEY_PLACEHOLDER").substring(8, 24);
        }

        return "";
    }

    /**
     * Every add call changes one shared interceptor instance. build returns that same instance
     * each time, so an add made after build still affects it.
     */
    public static final class Builder {
        public GlobalApiParamInterceptor interceptor = new GlobalApiParamInterceptor();

        public final Builder addPostQueryParam(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            // A null value is stored as "" because ConcurrentHashMap rejects null values; a null
            // or empty key is ignored.
            this.interceptor.postQueryParamsMap.put(key, value == null ? "" : value);
            return this;
        }

        public final Builder addGetQueryParam(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            this.interceptor.getQueryParams.put(key, value == null ? "" : value);
            return this;
        }

        public final Builder addIgnoreGlobalParamUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                return this;
            }
            // ignoredUrls is a plain HashSet, so entries should be added before requests start.
            this.interceptor.ignoredUrls.add(url);
            return this;
        }

        public final GlobalApiParamInterceptor build() {
            return this.interceptor;
        }
    }
}
