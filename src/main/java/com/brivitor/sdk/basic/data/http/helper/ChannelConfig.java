/*
 * Keeps three feature switches in one static instance. init fills them from AppBuildConfig, and
 * the static getters read them back.
 */
package com.brivitor.sdk.basic.data.http.helper;

import com.brivitor.sdk.basic.AppBuildConfig;

/** Which optional tabs (deal, discover, task) the channel shows; "1" in the build config turns one on. */
public class ChannelConfig {
    private static final ChannelConfig INSTANCE = new ChannelConfig();
    private boolean needDeal;
    private boolean needDiscover;
    private boolean needTask;

    public static ChannelConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Run this before the getters, because until then every switch is false. Only the exact text
     * "1" turns a switch on, so "1" gives true, while "true", "0" or null give false.
     */
    public static void init() {
        INSTANCE.needDeal = "1".equals(AppBuildConfig.needDeal);
        INSTANCE.needDiscover = "1".equals(AppBuildConfig.needDiscover);
        INSTANCE.needTask = "1".equals(AppBuildConfig.needTask);
    }

    public static boolean needDeal() {
        return INSTANCE.needDeal;
    }

    public static boolean needDiscover() {
        return INSTANCE.needDiscover;
    }

    public static boolean needTask() {
        return INSTANCE.needTask;
    }
}
