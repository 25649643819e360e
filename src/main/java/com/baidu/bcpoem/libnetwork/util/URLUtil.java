/*
 * String helpers that take a URL apart into its host, its scheme-plus-host prefix, and the rest
 * after that prefix.
 */
package com.baidu.bcpoem.libnetwork.util;

import java.net.MalformedURLException;
import java.net.URL;

public class URLUtil {

    /**
     * get host from url.
     */
    public static String getHostFromUrl(String urlString) {

        // Fallback returned when the URL cannot be parsed or has no host.
        String host = "http://www.baidu.com";

        try {
            String urlHost = new URL(urlString).getHost();
            if (urlHost != null) {
                return urlHost;
            }
            return host;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return host;
        }
    }

    public static String getBaseUrl(String url) {

        int index1 = url.indexOf("://");
        String one;
        String two;
        if (index1 != -1) {
            // one keeps the scheme with its "://" and two keeps the rest; a URL without "://" has
            // no base and yields an empty string.
            one = url.substring(0, index1 + 3);
            two = url.substring(one.length());
        } else {
            return "";
        }

        int index2 = two.indexOf("/");
        // The host part is cut after its first slash, keeping that slash, and one is appended if
        // there is none, so a non-empty base always ends in "/".
        if (index2 != -1) {
            two = two.substring(0, index2 + 1);
        } else {
            two += "/";
        }

        url = one + two;
        return url;
    }

    public static String getUrlWithoutBase(String url) {

        String baseUrl = getBaseUrl(url);

        // Drops the prefix from getBaseUrl; with no "://" the prefix is empty and the whole URL
        // comes back.
        return url.substring(baseUrl.length());
    }
}
