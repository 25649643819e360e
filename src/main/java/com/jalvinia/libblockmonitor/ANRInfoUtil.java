/*
 * Conversion helpers for ANR data: parsing an integer, and converting between millisecond
 * timestamps and date strings using a caller-supplied pattern in the China locale. Failure is
 * signalled with -1.
 */
package com.jalvinia.libblockmonitor;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ANRInfoUtil {

    /**
     * Null or unparsable input returns -1, which a caller cannot tell apart from a parsed "-1".
     */
    public static int string2Integer(String intStr) {
        try {
            return Integer.valueOf(intStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String time2Format(long time, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(time);
    }

    /**
     * Returns epoch milliseconds, or -1 for empty text or a parse failure. A new formatter is
     * built per call, so no SimpleDateFormat instance is shared between threads.
     */
    public static long string2Timestamp(String timeStr, String format) {
        if (TextUtils.isEmpty(timeStr)) {
            return -1;
        }
        DateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        Date d;
        try {
            d = sdf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        return d.getTime();
    }
}
