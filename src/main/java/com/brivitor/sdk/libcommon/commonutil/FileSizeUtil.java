/*
 * formatSize picks B, KB, MB or GB at 1024-based thresholds with two decimals; the other methods
 * are aliases.
 */
package com.brivitor.sdk.libcommon.commonutil;

import java.util.Locale;

/** File sizes as text, and the upload limit (2 GB in all) of one batch. */
public class FileSizeUtil {
    public static final long UPLOAD_LIMIT = 2L * 1024 * 1024 * 1024;

    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            // 1536 gives "1.50KB" and 1023 gives "1023B". Locale.US keeps the decimal mark a dot.
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }

    public static String formatFileSize(long size) {
        return formatSize(size);
    }

    public static boolean isOverLimit(long size) {
        // Exactly 2 GB passes; one byte more is over.
        return size > UPLOAD_LIMIT;
    }

    public static boolean isOverUploadLimit(long size) {
        return isOverLimit(size);
    }
}
