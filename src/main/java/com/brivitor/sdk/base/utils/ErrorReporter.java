/*
 * Builds the log text from the message and an optional extra, then logs it with or without the
 * cause.
 */
package com.brivitor.sdk.base.utils;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;

/** Writes a failure note (with its extra text and cause, if any) to the error log. */
public class ErrorReporter {

    public static void report(String msg) {
        report(msg, null, null);
    }

    public static void report(String msg, String extra, Throwable t) {
        // Example: ("pay failed", "code 3") gives "pay failed code 3"; with no extra, a null
        // message becomes "null".
        String text = extra == null ? String.valueOf(msg) : msg + " " + extra;
        if (t != null) {
            LogUtil.e("ErrorReporter", text, t);
        } else {
            LogUtil.e("ErrorReporter", text);
        }
    }
}
