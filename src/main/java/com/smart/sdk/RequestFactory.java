/*
 * Static helpers that build a per-connect ticket string and check that an address is dotted IPv4.
 */
package com.smart.sdk;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Client tickets and client address checks for the PaaS requests.
 */
public final class RequestFactory {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private RequestFactory() {
    }

    /** A ticket unique to one connect: random id, app number and time. */
    public static String createTicket(int appNo) {
        return UUID.randomUUID().toString().replace("-", "") + "_" + appNo + "_" + System.currentTimeMillis();
    }

    public static boolean isValidIp(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }
}
