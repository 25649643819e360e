/*
 * Byte-size helpers for limits and for display.
 */
package com.baidu.bcpoem.libcommon.commonutil;

import java.math.BigDecimal;

public class FileSizeUtil {
    /** Whether a size in bytes is over the limit given in MB. */
    public static boolean isLargeFile(long size, long limitMb) {
        // The limit is exclusive: with 5 MB, 5 242 880 bytes is not large, but one byte more is.
        return size > limitMb * 1024L * 1024L;
    }

    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) return (long) size + "B";
        double mb = kb / 1024;
        // Each unit step divides by 1024 and rounds half up to two places: 1536 bytes gives
        // 1.50KB, and sizes under 1024 bytes print as whole bytes.
        if (mb < 1) return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double gb = mb / 1024;
        if (gb < 1) return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
