/*
 * Holds the base hosts and relative endpoint paths used for network requests and web pages. The
 * host fields are mutable statics copied from build configuration when the class is first loaded,
 * so later changes to that configuration do not reach them. The relative constants start with one
 * of three path prefixes and end with the OS query suffix, so callers must join them to a host
 * themselves.
 */
package com.brivitor.sdk.basic.global;

import com.brivitor.sdk.basic.AppBuildConfig;

/**
 * 不同环境接口地址
 */
public class BriviTorURL {
    /**
     * Read through getHost and replaced by setHost; because it is static, a replacement is seen by
     * every caller in the process.
     */
    public static String host = AppBuildConfig.hostAddress;
    public static String urlGatewayHost = AppBuildConfig.payHost;//支付网关host
    public static String urlScreenHost = AppBuildConfig.screenHost;//广告详情页
    public static String urlStatisticsHost = AppBuildConfig.statisticsHost;//统计信息上报
    public static String urlCsHost = AppBuildConfig.csHost;//客服使用
    public static String urlH5Hose = AppBuildConfig.h5Hose;
    public static String customerServiceHost = AppBuildConfig.customerServiceHost;//客服信息获取
    public static String urlHelpHost = AppBuildConfig.helpHost;//常见问题
    public static final String HOST_TAO_GAME = "https://microh5.taoshouyou.com";

    public static String getHost() {
        return host;
    }

    public static void setHost(String host) {
        BriviTorURL.host = host;
    }

    /**
     * Starts with "?", so it must be the first query part of any URL it ends; a further parameter
     * after it needs "&".
     */
    public static final String OS = "?client=android";

    /**
     * The pay page, built when used from urlH5Hose (the H5 host BriviTorSdk.init sets).
     */
    public static String getPayNoInstallToWebUrl() {
        // Joined at call time, so a changed urlH5Hose is picked up; if urlH5Hose is null the
        // result begins with the text "null".
        return urlH5Hose + "/h5app/demoPayWeb/template.html" + OS;
    }
    public static final String G_GAME_HOST = "https://g.game-portal.example/";
    public static final String FINGERLOGIN = "/fingerlogin";
    public static final String FINGERAUTH = "/fingerauth";
    public static final String FINGGERPAY = "/fingerpay";
    public static final String AGREEMENT_URL = "http://www.service-site.example/index/page/index/n/fwzc/s/4.html";
    public static final String STATEMENT_URL = "http://www.service-site.example/index/page/index/n/fwzc/s/5.html";
    public static final String PRIVATE_POLICY_URL = "http://www.service-site.example/index/page/index/n/fwzc/s/7.html";

    /**
     * Example: FINGERLOGIN, the path and OS join to
     * "/fingerlogin/user/getImge.html?client=android", a relative path with no host.
     */
    public static final String URL_GET_IMAGE_CODE = FINGERLOGIN + "/user/getImge.html" + OS;

    public static final String URL_BIND_PHONE_IMAGE_CODE = FINGERLOGIN + "/images/getBindMobileImage.html" + OS;
    public static final String URL_GET_SMS_UNBIND_EMAIL_IMAGE_CODE = FINGERAUTH + "/images/getUnBundEmailImage.html" + OS;
    public static final String URL_BIND_EMAIL_IMAGE_CODE = FINGERAUTH + "/images/getUserEmailImage.html" + OS;
    public static final String URL_GET_EXPERIENCE_PAD_IMAGE_CODE = FINGERAUTH + "/images/getTastePadBindImage.html" + OS;
    public static final String URL_GET_NORMAL_PAD_IMAGE_CODE = FINGERAUTH + "/images/getFreePadBindImage.html" + OS;
    public static final String URL_GET_GAME_PAD_IMAGE_CODE = FINGERAUTH + "/images/getGamePadBindImage.html" + OS;
    public static final String URL_GET_GRANT_IMAGE_CODE = FINGERAUTH + "/images/getGrantImage.html" + OS;
}
