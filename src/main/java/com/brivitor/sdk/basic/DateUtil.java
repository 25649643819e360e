/*
 * Static helpers that turn a millisecond timestamp into a pattern-formatted string, and turn a
 * minute count or a millisecond span into a short Chinese label of days, hours and minutes; no
 * state is kept between calls.
 */
package com.brivitor.sdk.basic;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static final String FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";

    public static String timeToFormat(long time, String FORMAT) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it
        // formats in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT, Locale.CHINA);
        //时间戳转Date
        Date date = new Date(time);
        //一般转String类型
        return simpleDateFormat.format(date);
    }

    /**
     * 将分钟转换成对应的时间显示
     *
     * @param min
     * @return
     */
    public static String formatDateTime(int min) {
        String timeStr = "";
        // Zero or negative minutes give an empty string.
        if (min <= 0) {
            return timeStr;
        }
        // Only the two largest units are kept. For 1500, days is 1, hours is 60 / 60 = 1 and
        // minutes is 0, so the result is "1天1小时". When days are present the minutes are dropped.
        long days = min / (24 * 60);
        long hours = min % (24 * 60) / 60;
        long minutes = min % 60;
        if (days > 0) {
            timeStr = days + "天";
            timeStr += hours > 0 ? hours + "小时" : "";
        } else if (hours > 0) {
            timeStr = hours + "小时";
            timeStr += minutes > 0 ? minutes + "分钟" : "";
        } else {
            timeStr = minutes + "分钟";
        }
        return timeStr;
    }

    /**
     * 计算时间差
     *
     * @param time
     * @return
     */
    public static String getIntervalTimes(long time) {
        String result = "";
        // Only negative spans are rejected here. A span under one second gets past this check but
        // still yields an empty string, because every unit is zero.
        if (time < 0) {
            return result;
        }

        long dayLong = 24L * 60L * 60L * 1000L; // 一天毫秒数
        long hourLong = 60L * 60L * 1000L; // 一小时毫秒数
        long minLong = 60L * 1000L;
        long dealTime = time;
        // Whole days, hours, minutes and seconds are peeled off in turn. For 3,725,000 ms that
        // gives 0 days, 1 hour, 2 minutes and 5 seconds, printed as "1小时2分钟"; seconds are printed
        // only when the span is under a minute.
        long day = dealTime / dayLong;
        dealTime = dealTime - day * dayLong;
        long hour = dealTime / hourLong;
        dealTime = dealTime - hour * hourLong;
        long minutes = dealTime / minLong;
        dealTime = dealTime - minLong * minutes;
        long second = dealTime / 1000L;

        if (day > 0) {
            result += day + "天";
            result += hour > 0 ? hour + "小时" : "";
        } else if (hour > 0) {
            result += hour + "小时";
            result += minutes > 0 ? minutes + "分钟" : "";
        } else {
            if (minutes > 0) {
                result += minutes + "分钟";
            } else {
                if (second > 0) {
                    result += second + "秒";
                }
            }
        }

        return result;
    }
}
