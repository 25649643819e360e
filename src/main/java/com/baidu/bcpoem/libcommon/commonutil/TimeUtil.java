/*
 * Formats and parses date-time text in Locale.CHINA and the default time zone. It also builds
 * short Chinese duration labels and clock-style counters from millisecond and second counts.
 */
package com.baidu.bcpoem.libcommon.commonutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String getStringDate(String pattern) {
        // A new SimpleDateFormat per call means no formatter instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String longToDateTime(long time) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(time));
    }

    public static String longToDateTime(Long time) {
        return time == null ? "" : longToDateTime(time.longValue());
    }

    public static long dateTimeToLong(String dateTime) {
        try {
            Date d = new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(dateTime);
            return d == null ? 0 : d.getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** A remaining time in milliseconds as "d天h小时", "h小时m分钟" or "m分钟". */
    public static String getShowData(long millis) {
        if (millis <= 0) return "0分钟";
        // For example, 90061000 ms is 1501 minutes: 1 day, 25 % 24 = 1 hour and 1 minute, shown as
        // "1天1小时". Minutes are dropped once there is a whole day.
        long minutes = millis / 60000;
        long days = minutes / (60 * 24);
        long hours = minutes / 60 % 24;
        long mins = minutes % 60;
        if (days > 0) return days + "天" + hours + "小时";
        if (hours > 0) return hours + "小时" + mins + "分钟";
        // A positive time under one minute, such as 30000 ms, still shows "1分钟".
        return Math.max(mins, 1) + "分钟";
    }

    /** A count of seconds as HH:mm:ss. */
    public static String getProbablyDate(long seconds) {
        // For example, 3725 gives 01:02:05; hours are not capped at 24, so 360000 gives 100:00:00.
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
    }

    public static int getYear() { return Calendar.getInstance().get(Calendar.YEAR); }

    /** 1..12 */
    public static int getMonth() { return Calendar.getInstance().get(Calendar.MONTH) + 1; }

    public static int getDay() { return Calendar.getInstance().get(Calendar.DAY_OF_MONTH); }

    public static int getHour() { return Calendar.getInstance().get(Calendar.HOUR_OF_DAY); }
}
