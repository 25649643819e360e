/*
 * Process-wide settings held in mutable static fields. The strings start empty and the numbers
 * start at zero or false, so startup code has to assign them before anything reads them. For
 * example, SingletonHolder.initHost copies hostAddress and payHost at the moment it runs.
 */
package com.brivitor.sdk.basic;

public class AppBuildConfig {
    /**
     * This is the only field with a non-empty default.
     */
    public static String sApplicationId = "com.heaven.chenbao";
    public static int versionCode;
    public static String versionName = "";
    public static String channelId = "";
    public static boolean debug;
    public static boolean isBuildAllComponents;
    public static String hostAddress = "";


    public static String helpHost = "";
    public static String payHost = "";
    public static String screenHost = "";

    public static String  utdId = "";
    public static String  macAddress = "";

    public static String  clientId = "";
    public static String  clientSecret = "";
    public static String statisticsHost = "";

    public static String huituiAppKey = "";
    public static String huituiSecret = "";
    public static String  needDeal ="";
    public static String  needTask ="";
    public static String  needDiscover ="";
    public static String  customerServiceHost ="";
    public static String  csHost ="";

    public static String  h5Hose = "";

    public static int sSwitchHostAddress = 0;
}
