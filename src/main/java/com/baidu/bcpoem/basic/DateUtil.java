/*
 * Formats times as Chinese text. timeToFormat renders epoch milliseconds with a given pattern.
 * formatDateTime and getIntervalTimes split a duration into units, showing the largest non-zero
 * unit plus the next one only when that is non-zero.
 */
package com.baidu.bcpoem.basic;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /*日期格式 年-月-日 小时：分钟：秒*/
    public static final String FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";//日期格式 年-月-日 小时:分钟

    public static String timeToFormat(long time, String formatDateStr) {
        // Builds a new formatter on each call, with Locale.CHINA and the default time zone; an
        // invalid pattern throws IllegalArgumentException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatDateStr,
                Locale.CHINA);
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    /**
     * 根据输入的分钟数进行格式化
     *
     * @param addedMinute 增加的分钟数
     */
    public static String formatDateTime(int addedMinute) {

        if (addedMinute <= 0) {
            return "";
        }
        // Uses 1440 minutes per day. E.g. 1505 gives 1 day, 1 hour and 5 minutes, which renders as
        // "1天1小时"; minutes are dropped once days are shown.
        long days = addedMinute / 1440; //分转换成天
        long hours = (addedMinute % 1440) / 60;//求第一个余数中的 小时
        long minutes = (addedMinute % 1440) % 60;//求第二个余数中的 分钟

        String rst = "";
        // With zero hours the minutes are not shown either: 1445 gives "1天".
        if (days > 0) {
            rst = days + "天";
            if (hours > 0) {
                rst = rst + hours + "小时";
            }
            return rst;
        }
        if (hours > 0) {
            rst = hours + "小时";
            if (minutes > 0) {
                rst = rst + minutes + "分钟";
            }
            return rst;
        }
        if (minutes > 0) {
            rst = minutes + "分钟";
            return rst;
        }
        return "";
    }


    /**
     * @param timeStamp 毫秒
     */
    public static String getIntervalTimes(long timeStamp) {
        // Zero gives all units 0 and returns "". E.g. 90,061,000 ms is 1 day 1 h 1 min 1 s, shown
        // as "1天1小时".
        if (timeStamp < 0) {
            return "";
        }
        long days = timeStamp / (1 * 24 * 60 * 60 * 1000);
        long residue1 = timeStamp - days * (1 * 24 * 60 * 60 * 1000);
        long hours = residue1 / (60 * 60 * 1000);
        long residue2 = residue1 - hours * (60 * 60 * 1000);
        long minutes = residue2 / (60 * 1000);
        long residue3 = residue2 - minutes * (60 * 1000);
        long seconds = residue3 / 1000;
        String str = "";
        if (days > 0) {
            str = days + "天" + (hours > 0 ? hours + "小时" : "");
        } else {
            if (hours > 0) {
                str = hours + "小时" + (minutes > 0 ? minutes + "分钟" : "");
            } else {
                if (minutes > 0) {
                    str = minutes + "分钟";
                } else {
                    // Seconds appear only when no larger unit does; under one second the result is
                    // "".
                    if (seconds > 0) {
                        str = seconds + "秒";
                    }
                }
            }
        }
        return str;
    }
}
