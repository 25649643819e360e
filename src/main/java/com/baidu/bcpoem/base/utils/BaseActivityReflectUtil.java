/*
 * Sends a page_open statistics event through StatisticsHelper, whose page field is the activity's
 * simple class name.
 */
package com.baidu.bcpoem.base.utils;

import android.app.Activity;

import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;

/** Reports that a screen was opened (telemetry). */
public class BaseActivityReflectUtil {
    public static void reflectBuried(Activity activity) {
        StatisticsHelper.statisticsStatInfo("page_open", new com.alibaba.fastjson.JSONObject().fluentPut("page", activity.getClass().getSimpleName()));
    }
}
