/*
 * Turns amounts in fen into yuan text by dividing by 100 with BigDecimal, and byte counts into B,
 * KB, MB or GB text. The Long and String overloads only convert their input and pass it on to the
 * long versions.
 */
package com.baidu.bcpoem.basic.helper.pay;

import java.math.BigDecimal;

/** Money in cents (fen) shown in yuan, and byte counts shown in units. */
public class AmountUtils {
    /** 1999 -> "19.99" */
    public static String changeF2Y(long fen) {
        // Dividing by 100 is always exact, so setScale only pads to two places: 5 -> "0.05", -250
        // -> "-2.50".
        return BigDecimal.valueOf(fen).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String changeF2Y(Long fen) {
        // A null amount counts as 0, giving "0.00".
        return changeF2Y(fen == null ? 0L : fen.longValue());
    }

    public static String changeF2Y(String fen) {
        return changeF2Y(Long.parseLong(fen.trim()));
    }

    /** As changeF2Y, without trailing zeros: 1990 -> "19.9", 2000 -> "20". */
    public static String fen2yuan(long fen) {
        return BigDecimal.valueOf(fen).divide(new BigDecimal(100)).stripTrailingZeros().toPlainString();
    }

    public static String fen2yuan(String fen) {
        return fen2yuan(Long.parseLong(fen.trim()));
    }

    public static String convertFileSize(long size) {
        long kb = 1024, mb = kb * 1024, gb = mb * 1024;
        if (size >= gb) return String.format("%.1f GB", (float) size / gb);
        if (size >= mb) return String.format(size >= 100 * mb ? "%.0f MB" : "%.1f MB", (float) size / mb);
        if (size >= kb) return String.format(size >= 100 * kb ? "%.0f KB" : "%.1f KB", (float) size / kb);
        return String.format("%d B", size);
    }
}
