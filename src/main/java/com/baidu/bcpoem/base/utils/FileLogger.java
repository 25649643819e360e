/*
 * Writes time-stamped lines under a log folder inside the app's files directory. It does nothing
 * until SingletonHolder.application is set. The message overloads all end in the named-file
 * method.
 */
package com.baidu.bcpoem.base.utils;

import android.util.Log;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;

import java.io.File;

/** Appends log lines (with time) to a file in the app's files folder: sdk.log unless named. */
public class FileLogger {
    private static final String DEFAULT_FILE = "sdk.log";

    public static void log2File(String msg) {
        log2File(msg, DEFAULT_FILE);
    }

    public static void log2File(String msg, Throwable e) {
        // A null throwable adds nothing; otherwise a space and the full stack trace are appended.
        log2File(msg + (e == null ? "" : " " + Log.getStackTraceString(e)), DEFAULT_FILE);
    }

    public static void log2File(String msg, String fileName) {
        if (SingletonHolder.application == null) return;
        File dir = new File(SingletonHolder.application.getFilesDir(), "log");
        // Each line starts with a yyyy-MM-dd HH:mm:ss stamp and ends with \r\n; FileUtils does the
        // actual writing.
        FileUtils.writeTextToFile(TimeUtil.getStringDate("yyyy-MM-dd HH:mm:ss") + " " + msg + "\r\n", new File(dir, fileName).getPath());
    }
}
