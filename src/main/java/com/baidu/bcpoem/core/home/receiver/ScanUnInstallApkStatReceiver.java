/*
 * Receives a broadcast carrying scanned APK paths in the "recordApkPaths" extra and reports them
 * as an "uninstallScanError" statistics event, with the paths under "filepath".
 */
package com.baidu.bcpoem.core.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

public class ScanUnInstallApkStatReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {
            String result = intent.getStringExtra("recordApkPaths");
            // Null intents and empty or missing extras are ignored, so no event is sent without
            // paths.
            if (!TextUtils.isEmpty(result)) {
                Rlog.d("ReaderUnInstallApk", "对未安装APK扫描奔溃上报 -- " + result);
                //统计已扫描到的apk的路径
                StatisticsHelper.statisticsStatInfo("uninstallScanError", new JSONObject().fluentPut("filepath", result));
            }
        }
    }
}
