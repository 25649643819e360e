/*
 * Sends the request, trying once more if the first attempt throws, then follows redirect responses
 * for up to 5 hops. Each hop builds the next request from the previous one and closes the response
 * it replaces. The last response is returned, even if it is still a redirect.
 */
package com.baidu.bcpoem.libnetwork.okhttp.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Follows redirects itself (the client's own following is off) up to 5 times, and retries a
 * request once when the connection fails.
 */
public class RfRetryAndFollowUpInterceptor implements Interceptor {
    private static final int MAX_FOLLOW_UPS = 5;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            response = chain.proceed(request);
        }
        for (int i = 0; i < MAX_FOLLOW_UPS && response.isRedirect(); i++) {
            String location = response.header("Location");
            HttpUrl next = location == null ? null : response.request().url().resolve(location);
            // A redirect without a Location that resolves against the current URL is returned as
            // is.
            if (next == null) break;
            Request.Builder builder = response.request().newBuilder().url(next);
            if (!next.host().equals(response.request().url().host())) {
                // Credentials and cookies aren't carried over to a different host.
                builder.removeHeader("Authorization").removeHeader("Cookie");
            }
            int code = response.code();
            if (code == 301 || code == 302 || code == 303) {
                // For 301, 302 and 303, a request whose method isn't GET or HEAD becomes a GET
                // with no body; 307 and 308 keep the method and body.
                if (!"GET".equals(request.method()) && !"HEAD".equals(request.method())) builder.get();
            }
            // Closing before the next call releases the superseded response's connection.
            response.close();
            response = chain.proceed(builder.build());
        }
        return response;
    }
}
