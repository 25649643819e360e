/*
 * Network timeouts in milliseconds and client identity values for requests; the timeouts are
 * final, the identity fields mutable statics.
 */
package com.brivitor.sdk.basic.global;

/**
 * 网络请求相关配置
 */
public class HttpBusinessConfig {
    public static final int CONNECT_TIMEOUT = 7 * 1000;
    public static final int READ_TIMEOUT = 10 * 1000;
    public static final int WRITE_TIMEOUT = 10 * 1000;
    public static String platform = "17";
    public static String CLIENT = "android_pro";
    public static String CLIENT_ID = "YOUR_CLIENT_ID";

    public static String ACTICITY_VERSION = "1.0.1";
}
