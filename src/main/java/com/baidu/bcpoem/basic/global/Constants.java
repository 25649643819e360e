package com.baidu.bcpoem.basic.global;

/** Option texts of the settings screen; the stored choice is an index into them. */
public class Constants {
    /** What to do when playing without Wi-Fi. */
    public static final String[] NO_WIFI_NET_TIP = {"每次提醒", "仅提醒一次", "不再提醒"};
    /** Grid screenshot quality. */
    public static final String[] SCREENSHOT_DEFINITION = {"标清", "高清", "超清"};
}
