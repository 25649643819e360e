/*
 * Points the networking layer at an API base address. setHost uses the configured
 * AppBuildConfig.hostAddress as it is. setManualHost picks one of a fixed set of hosts by index
 * and writes the host, sjHost and statistics addresses back into AppBuildConfig. It then passes
 * that host to NetworkInitor.setBaseUrl.
 */
package com.baidu.bcpoem.basic;

import android.content.Context;

import com.baidu.bcpoem.basic.data.http.NetworkInitor;

/**
 * 设置应用的 API URL
 */
public class AppHostUtil {

    /**
     * 使用 AppBuildConfig.hostAddress 设置应用接口URL
     */

    public static void setHost(Context context) {

        // Passes whatever hostAddress holds, including its empty default if nothing set it.
        NetworkInitor.setBaseUrl(context,
                AppBuildConfig.hostAddress);

    }

    /**
     * 手动 切换URL 方式
     *
     * @param index 选择序号
     */
    public static void setManualHost(Context context, int index) {
        String hostAddress;
        String statisticsHost;

        // Stays null in every case except default, so indexes 1 to 4 clear AppBuildConfig.sjHost
        // to null.
        String sjHost = null;

        // Only indexes 1 to 4 are matched; 0, negative and larger values all take the default set.
        switch (index) {
            case 1:
                hostAddress = "http://10.100.0.100"; //内网环境

                // Cases 1 to 3 send statistics to the same host as the API.
                statisticsHost = hostAddress;
                break;
            case 2:
                hostAddress = "https://api-prod.example";

                statisticsHost = hostAddress;
                break;

            case 3:
                hostAddress = "http://203.0.113.10:20080";
                statisticsHost = hostAddress;
                break;

            case 4:
                hostAddress = "https://api-partner.example";

                statisticsHost = "https://stats-prod.example";
                break;
            default:
                hostAddress = "https://api-test.example";
                sjHost = "https://partner-test.example";
                statisticsHost = "https://stats-test.example";

                break;
        }

        // Updates the config fields before setting the base URL, so code reading AppBuildConfig
        // sees the same host the network layer uses.
        AppBuildConfig.hostAddress = hostAddress;
        AppBuildConfig.sjHost = sjHost;
        AppBuildConfig.statisticsHost = statisticsHost;
        NetworkInitor.setBaseUrl(context, hostAddress);
    }


}
