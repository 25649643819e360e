/*
 * Fixed label arrays for two settings lists, indexed by the row the user picks.
 */
package com.brivitor.sdk.basic.global;

public class Constants {
    /** Rows of the mobile-data tip setting (row index is what is stored). */
    public static final String[] NO_WIFI_NET_TIP = {"每次都提醒", "当天不再提醒", "7天内不再提醒"};
    /** Rows of the screenshot definition setting (stored as 3, 2, 1). */
    public static final String[] SCREENSHOT_DEFINITION = {"高清", "标清", "流畅"};
}
