/*
 * Builds absolute paths for the app's log files under one base folder, choosing mounted external
 * storage when present and the app's private files directory otherwise. Each path field is
 * computed once, while the instance is being constructed, by appending a fixed relative name to
 * getFilePath().
 */
package com.brivitor.sdk.base.utils;

import android.content.Context;
import android.os.Environment;

// 文件路径工具类
public class LocationUtile {

    private Context context;

    /**
     * 控制条指令日志生成 control_report.txt
     */
    public final String CONTROL_REPORT_PATH = getFilePath() + "log/control_report.txt";

    /**
     * 网络请求日志 net_report.txt
     */
    public final String NETWORK_REPORT_PATH = getFilePath() + "log/net_report.txt";

    /**
     * 埋点日志 trajectory.txt
     */
    public final String BURIED_POINT_PATH = getFilePath() + "log/trajectory.txt";

    /**
     * 网络延时日志 net_delay_report.txt
     */
    public final String NETWORK_DELAY_REPORT_PATH = getFilePath() + "log/net_delay_report.txt";

    /**
     * 三线智能切换log路径
     * three_line_switch.txt
     */
    public final String THREE_LINE_SWITCH_PATH = getFilePath() + "log/three_line_switch.txt";

    public LocationUtile(Context context) {
        this.context = context;
    }

    /**
     * Creates a fresh instance on every call, so storage state is rechecked and every path
     * recomputed each time.
     */
    public static LocationUtile getInstance(Context context) {
        return new LocationUtile(context);
    }


    /**
     * 返回日志文件路径
     *
     * @return
     */
    public String getFilePath() {
        String filePath = "";
        Context ct = this.context;
        String state = Environment.getExternalStorageState();
        boolean existsSDcard = Environment.getExternalStorageDirectory().exists();
        // 判断sdcard是否存在
        if (Environment.MEDIA_MOUNTED.equals(state) && existsSDcard) {
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            // The internal fallback needs a context; without one the method returns an empty
            // string, without the app folder.
            if (null != ct) {
                filePath = ct.getFilesDir().getAbsolutePath();
            } else {
                return "";
            }
        }
        // Example: a base of /storage/emulated/0 gives /storage/emulated/0/ChengBaoApp/, and the
        // trailing slash lets the fields append log/... directly.
        return filePath + "/" + "ChengBaoApp" + "/";
    }
}
