/*
 * Process-wide mutable settings kept in public static fields: feature switches, host addresses,
 * app identity, version data and policy links. Other code reads them directly. AppHostUtil
 * overwrites the host fields, and SingletonHolder.initHost copies hostAddress and payHost at the
 * moment it runs. So these values must be set before those calls.
 */
package com.baidu.bcpoem.basic;

public class AppBuildConfig {
    /**
     * Boolean fields with no initializer default to false, and String fields with no initializer
     * stay null rather than empty.
     */
    public static boolean debug;
    //是否支持个人中心模块
    public static boolean supportPersonalCenter;
    //是否支持云机账号管理模块
    public static boolean supportAccountManage;
    //是否支持关于模块
    public static boolean supportAbout;
    //是否支持购买相关入口
    public static boolean supportPurchase;
    /**
     * These identifiers start as empty strings until something assigns them.
     */
    public static String clientId = "";
    public static String utdId = "";
    //appName 默认为 “云手机”
    public static String appName = "云手机";
    public static String applicationId = "com.example.app";
    //主机地址
    public static String hostAddress = "";
    //应用商家id
    public static String merchantId = "10012";
    //授权名
    public static String authority;
    //支付host
    public static String payHost = "";
    public static String sjHost = "";
    public static String appVersionName = "";
    public static int versionCode;
    public static String versionName = "";
    /**
     * Defaults to 1, while sSwitchHostAddress below defaults to 0.
     */
    public static int clientInstanceReplaceEnabled = 1;
    public static boolean supportLogout;
    public static String statisticsHost = "";
    public static boolean exitApp = true;
    public static String privacyPolicyUrl;
    public static String userAgreementUrl;
    public static String disclaimerUrl;
    //软件许可使用协议地址
    public static String licenseUrl;
    //检查更新文件地址
    public static String checkVersionUrl;
    //官网
    public static String officialWebsite;
    //会员服务协议
    public static String vipServicePrivacyUrl;
    //客服QQ
    public static String customerQQ;
    public static int homeTitleMode;//首页标题显示模式
    public static int sSwitchHostAddress;
}
