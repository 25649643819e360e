/*
 * Rewrites every outgoing request: it merges configured headers, adds common query parameters
 * chosen by HTTP method, extends URL-encoded POST forms, and signs the result with a cliSign query
 * value. While the new request is built, intercept collects body fields and query parameters into
 * a pooled TreeMap, so the signature covers the merged, key-sorted set. Instances come only from
 * Builder, and the parameter maps are concurrent so NetworkInitor can change them while requests
 * run. A URL equal to an ignoredUrls entry, or starting with an ignoredHosts entry, gets no common
 * params, extra form fields or signature.
 */
package com.baidu.bcpoem.basic.data.http.interceptor;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.data.http.helper.TreeMapPool;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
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
 *基础参数校验接口拦截器
 */
public class GlobalApiParamInterceptor implements Interceptor{
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /**
     * Read on every request, so a change takes effect on the next call.
     */
    private Map<String, String> headerParamsMap;
    /**
     * Raw "Name: value" lines, appended after the map headers without removing existing ones.
     */
    private List<String> headerLinesList;
    private Map<String, String> getQueryParamsMap;
    private Map<String, String> postQueryParamsMap;
    /**
     * Extra form fields, added only to URL-encoded POST bodies.
     */
    private Map<String, String> bodyParamsMap;
    // 需要忽略的路径，全路径 protocal + host + url
    private Set<String> ignoredUrls;
    // 忽略的host，protocal + host
    private Set<String> ignoredHosts;
    /**
     * Substrings that mark payment gateway URLs; for these, an os parameter valued android_pro is
     * left out.
     */
    private static final String SPECIAL_URL1 = "fingerpaydl/gateway.html";
    private static final String SPECIAL_URL2 = "fingerpay/gateway.html";
    private static final String SPECIAL_URL3 = "fingerpay/flow/gateway.html";
    private static final String SPECIAL_URL4 = "fingerpay/gatewayV2.html";
    private static final String SPECIAL_URL5 = "hsz/pay/post/gateway";

    private GlobalApiParamInterceptor() {
        headerParamsMap = new ConcurrentHashMap<>();
        headerLinesList = new ArrayList<>();
        getQueryParamsMap = new ConcurrentHashMap<>();
        postQueryParamsMap = new ConcurrentHashMap<>();
        bodyParamsMap = new ConcurrentHashMap<>();
        ignoredUrls = new HashSet<>();
        ignoredHosts = new HashSet<>();
    }

    /**
     * header 为带有权限校验的API，设置动态获取得token及其他参数
     * @return headerParamsMap
     */
    public Map<String, String> getHeaderParamsMap() {
        // The constructor always sets this map, and the live map is returned, so callers' puts
        // affect the next request.
        if(headerParamsMap == null) {
            headerParamsMap = new ConcurrentHashMap<>();
        }
        return headerParamsMap;
    }

    /**
     * 获取通用的get公共参数
     *
     * @return getQueryParamsMap
     */
    public Map<String, String> getQueryParamsMap() {
        return getQueryParamsMap;
    }

    /**
     * 获取通用的post公共参数
     *
     * @return postQueryParamsMap
     */
    public Map<String, String> getPostQueryParamsMap() {
        return postQueryParamsMap;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        // 新建一个请求
        Request.Builder builder = originRequest.newBuilder();
        injectHeaders(originRequest, builder);
        // The map gathers form fields first, then URL query params, then common params. When a key
        // repeats, the later put wins, so the signature uses the common value while the URL may
        // carry both.
        TreeMap<String, String> tmpMap = TreeMapPool.instance().retrieveTreeMap();
        injectBody(originRequest, builder, tmpMap);
        HttpUrl.Builder httpUrlBuilder = injectUrl(originRequest, tmpMap);
        String urlStr = originRequest.url().toString();
        // ignoredUrls is compared with the full URL including its query, so an ignored URL only
        // matches when called without query parameters.
        if (!ignoredUrls.contains(urlStr) && !isContainIgnoreHost(urlStr)) {
            httpUrlBuilder.addQueryParameter("cliSign", getSignature(tmpMap));
        }
        // 把建立的HttpUrl 设置到请求中
        builder.url(httpUrlBuilder.build());
        // Returned to the pool before proceeding; nothing reads tmpMap afterwards.
        TreeMapPool.instance().revertTreeMap(tmpMap);
        return chain.proceed(builder.build());
    }

    /**
     * 注入 header 参数
     *
     * @param originRequest 源请求
     * @param builder       builder
     */
    private void injectHeaders(Request originRequest, Request.Builder builder) {
        Headers.Builder headers = originRequest.headers().newBuilder();
        for (Map.Entry<String, String> entry : headerParamsMap.entrySet()) {
            // removeAll first lets the configured value win: a request sent with X: a and a map
            // entry X: b leaves only X: b.
            headers.removeAll(entry.getKey());
            headers.add(entry.getKey(), entry.getValue());
        }
        for (String lineValue : headerLinesList) {
            headers.add(lineValue);
        }
        builder.headers(headers.build());
        // addHeader does not remove, so a request already carrying Connection ends up with two
        // values.
        builder.addHeader("Connection","close");
    }

    /**
     * 根据不同的请求，做不同的处理
     *
     * @param originRequest 源请求
     * @param builder       builder
     */
    private void injectBody(Request originRequest, Request.Builder builder, TreeMap<String, String> tmpTreeMap) {
        // Only URL-encoded POST bodies are rewritten; JSON, multipart and non-POST bodies pass
        // unchanged, and their fields are not in the signature.
        if ("POST".equals(originRequest.method())) {
            if (originRequest.body() == null) {
                return;
            }
            MediaType mediaType = originRequest.body().contentType();
            if (mediaType == null) {
                return;
            }
            String mediaSubtype = mediaType.subtype();
            if (mediaSubtype == null) {
                return;
            }
            switch (mediaSubtype) {
                // application/x-www-form-urlencoded
                case "x-www-form-urlencoded":
                    injectFormBody(originRequest, builder, tmpTreeMap);
                    break;
            }
        }
    }

    /**
     * 追加处理 FormBody 类型的参数，默认的处理会把重复的 key 只保存一个，修改 body 为从源 body 中解析处 k-v，再进行追加 k-v
     *
     * @param originRequest 源请求
     * @param builder       builder
     */
    private void injectFormBody(Request originRequest, Request.Builder builder, TreeMap<String, String> tmpTreeMap) {
        // Fields are copied one by one so repeated names survive in the new body, while tmpTreeMap
        // keeps only the last value of each name.
        FormBody oldFormBody = (FormBody) originRequest.body();
        if (oldFormBody == null && bodyParamsMap.size() == 0) {
            return;
        }
        // 重新构建一个 formbody
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (oldFormBody != null) {
            int size = oldFormBody.size();
            for (int i = 0; i < size; i++) {
                tmpTreeMap.put(oldFormBody.name(i), oldFormBody.value(i));
                formBuilder.add(oldFormBody.name(i), oldFormBody.value(i));
            }
        }
        String urlStr = originRequest.url().toString();
        // For ignored URLs, bodyParamsMap fields are skipped but the copied original fields are
        // kept.
        if(!ignoredUrls.contains(urlStr) && !isContainIgnoreHost(urlStr)) {
            for (Map.Entry<String, String> entry : bodyParamsMap.entrySet()) {
                // 添加键值对到builder中,以便于日后对参数添加操作
                tmpTreeMap.put(entry.getKey(), entry.getValue());
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        builder.post(formBuilder.build());
    }

    private HttpUrl.Builder injectUrl(Request originRequest, TreeMap<String, String> tmpTreeMap) {
        // A parameter without a value, such as ?a, is stored with a null value, which getSignature
        // turns into a=.
        for (int i = 0; i < originRequest.url().querySize(); i++) {
            tmpTreeMap.put(originRequest.url().queryParameterName(i), originRequest.url().queryParameterValue(i));
        }
        Map<String, String> commonParamsMap;
        String urlStr = originRequest.url().toString();
        // 支付网关地址不附加 os=android_pro
        boolean osSpecialValueFlag = urlStr.contains(SPECIAL_URL1) || urlStr.contains(SPECIAL_URL2) || urlStr.contains(SPECIAL_URL3) ||
                urlStr.contains(SPECIAL_URL4) || urlStr.contains(SPECIAL_URL5);
        // PUT, DELETE and every other non-POST method use the GET map; POST common params also go
        // into the URL, not the form body.
        if ("POST".equals(originRequest.method())) {
            commonParamsMap = postQueryParamsMap;
        } else {
            commonParamsMap = getQueryParamsMap;
        }
        HttpUrl.Builder httpUrlBuilder = originRequest.url().newBuilder();
        if(!ignoredUrls.contains(urlStr) && !isContainIgnoreHost(urlStr)) {
            for (Map.Entry<String, String> entry : commonParamsMap.entrySet()) {
                // Only the android_pro os value is dropped on gateway URLs; any other os value is
                // still added.
                if (osSpecialValueFlag && "os".equals(entry.getKey()) && "android_pro".equals(entry.getValue())) {
                    continue;
                }
                // addQueryParameter appends, so a name already present in the URL is sent twice.
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                tmpTreeMap.put(entry.getKey(), entry.getValue());
            }
        }
        return httpUrlBuilder;
    }

    /**
     * Joins the sorted entries as k=v pairs with &, strips the leading &, appends SIGN_KEY and
     * keeps characters 8 to 24 of the stringToMD5 result. For example, {b=2, a=1} hashes "a=1&b=2"
     * followed by SIGN_KEY. An empty map yields an empty string.
     */
    private String getSignature(TreeMap<String, String> paramsMap) {
        String tempParams = "";
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            if (entry.getValue() == null) {
                // put on an existing key updates this same entry, so getValue below returns "" and
                // the pair is written as key=.
                paramsMap.put(entry.getKey(), "");
            }
            tempParams = tempParams.concat("&").concat(entry.getKey()).concat("=").concat(entry.getValue());
        }
        String signValue = "";
        if(tempParams.length() > 0){
            tempParams = tempParams.substring(1,tempParams.length());
            tempParams += SIGN_KEY;
            signValue = StringHelper.stringToMD5(tempParams).substring(8, 24);
        }
        return signValue;
    }

    private boolean isContainIgnoreHost(String urlStr) {
        Iterator<String> iterator = ignoredHosts.iterator();
        while (iterator.hasNext()) {
            String ignoredHost = iterator.next();
            if (urlStr.startsWith(ignoredHost)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each Builder wraps one interceptor, and build() returns that same object, so calls after
     * build() still change it. Empty keys or lines are ignored, and null values are stored as ""
     * because the concurrent maps reject nulls.
     */
    public static class Builder {
        private GlobalApiParamInterceptor interceptor;

        public Builder() {
            interceptor = new GlobalApiParamInterceptor();
        }

        public Builder addHeader(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            interceptor.headerParamsMap.put(key, value == null ? "" : value);
            return this;
        }

        public Builder addHeaderLine(String line) {
            if (TextUtils.isEmpty(line)) {
                return this;
            }
            interceptor.headerLinesList.add(line);
            return this;
        }

        public Builder addPostQueryParam(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            interceptor.postQueryParamsMap.put(key, value == null ? "" : value);
            return this;
        }

        public Builder addGetQueryParam(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            interceptor.getQueryParamsMap.put(key, value == null ? "" : value);
            return this;
        }

        public Builder addIgnoreGlobalParamUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                return this;
            }
            interceptor.ignoredUrls.add(url);
            return this;
        }

        public Builder addFormBodyParam(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            interceptor.bodyParamsMap.put(key, value == null ? "" : value);
            return this;
        }

        /**
         * 白名单中的主机将不会添加全局参数
         *
         * @param host 主机
         * @return 构造器
         */
        public Builder addIgnoreGlobalParamHost(String host) {
            if (TextUtils.isEmpty(host)) {
                return this;
            }
            interceptor.ignoredHosts.add(host);
            return this;
        }

        public GlobalApiParamInterceptor build() {
            return interceptor;
        }
    }
}
