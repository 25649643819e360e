/*
 * Turns a broadcast carrying recorded APK paths into an uninstallScanError statistics event,
 * logging the paths first; broadcasts without them send nothing.
 */
package com.brivitor.sdk.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

public class ScanUnInstallApkStatReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return;
        }

        String recordApkPaths = intent.getStringExtra("recordApkPaths");
        // TextUtils.isEmpty is also true for a missing extra, so a null value never reaches the
        // JSON or the log.
        if (!TextUtils.isEmpty(recordApkPaths)) {
            LogUtil.debug("ReaderUnInstallApk", "对未安装APK扫描奔溃上报 -- " + recordApkPaths);
            // The whole path string goes unchanged under the single key filepath.
            JSONObject jsonObject = new JSONObject().fluentPut("filepath", recordApkPaths);
            StatisticsHelper.onEvent("uninstallScanError", jsonObject);
        }
    }
}
