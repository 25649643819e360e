package com.lormevio.qygf.net;

import java.io.IOException;

import app.support.AppLogger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public class UnicodeHttpLoggingInterceptor implements Interceptor {
    private static final String TAG = "UnicodeHttpLogging";
    private final HttpLoggingInterceptor loggingInterceptor;

    public UnicodeHttpLoggingInterceptor() {
        this.loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level is set on the wrapped interceptor, though intercept below does its own
        // logging and never calls it.
        this.loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    public String decodeUnicode(String unicode) {
        StringBuilder utf8 = new StringBuilder();
        int length = unicode.length();
        int i = 0;
        while (i < length) {
            char c = unicode.charAt(i);
            if (c == '\\' && (i + 1) < length && unicode.charAt(i + 1) == 'u') {
                utf8.append((char) Integer.parseInt(unicode.substring(i + 2, i + 6), 16));
                i += 6; // Skip over the '\\uxxxx' part
            } else {
                utf8.append(c);
                i++;
            }
        }
        return utf8.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Log the request
        Buffer requestBuffer = new Buffer();
        Request request = chain.request();
        // A request without a body, such as a GET, makes body() null and is logged as empty.
        if (request.body() != null) {
            request.body().writeTo(requestBuffer);
        }
        String requestBodyString = requestBuffer.readUtf8();
        AppLogger.log("Request: " + decodeUnicode(requestBodyString));

        // Proceed with the request
        Response response = chain.proceed(request);

        // Log the response
        ResponseBody responseBody = response.body();
        // string() reads the whole body into memory and closes it, so it cannot be read again
        // downstream.
        String responseBodyString = responseBody.string();
        AppLogger.log("Response: " + decodeUnicode(responseBodyString));

        // Reading the body consumes it, so a new ResponseBody is handed on
        ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(), responseBodyString);
        return response.newBuilder().body(newResponseBody).build();
    }
}
