/*
 * Holds the WeChat app id as a public non-final static, so it can be assigned at run time and
 * every reader in the process sees that one value.
 */
package com.baidu.bcpoem.pay;

/** The host app's WeChat open-platform app id (set by the host before paying with WeChat). */
public class WxConstants {
    public static String wxAppId = "";
}
