/*
 * Formats the current time or given epoch milliseconds with the Chinese locale and the device time
 * zone. Also turns a length of time into Chinese day, hour and minute text.
 */
package com.brivitor.sdk.libcommon.commonutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getCurrentDate(String pattern) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String formatCurrentTime(String pattern) {
        return getCurrentDate(pattern);
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** A span of time as days/hours/minutes, e.g. "2天3小时" or "45分钟". */
    public static String formatDuration(long millis) {
        if (millis <= 0) {
            return "0分钟";
        }
        // Seconds are cut off, so 185 min 40 s gives "3小时5分钟". Once there are days the minutes are
        // dropped. Any positive time under a minute shows as "1分钟".
        long minutes = millis / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        if (hours > 0) {
            return hours + "小时" + minutes % 60 + "分钟";
        }
        return Math.max(1, minutes) + "分钟";
    }

    public static String formatRemainTime(long millis) {
        return formatDuration(millis);
    }
}
