/*
 * Holds the string constants sent with requests. It also holds one mutable client id, which stays
 * empty until something assigns it.
 */
package com.baidu.bcpoem.basic.global;

/** Fixed values every request carries. */
public class HttpBusinessConfig {
    /** os / client */
    public static final String CLIENT = "android";
    /** The clientId query parameter; set from AppBuildConfig.clientId when the SDK starts. */
    public static String CLIENT_ID = "";
    public static final String platform = "2";
    public static final String ACTICITY_VERSION = "1";
}
