/*
 * Formats byte counts into short size text.
 */
package com.brivitor.sdk.basic.helper.pay.apay;

import java.util.Locale;

public class AmountUtils {

    /** Size in bytes as text: B, KB, MB or GB with one decimal. */
    public static String convertFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int i = -1;
        // Example: 1024 becomes 1.0KB and 1536 becomes 1.5KB; the loop stops at TB, so larger
        // sizes stay in TB.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[i]);
    }
}
