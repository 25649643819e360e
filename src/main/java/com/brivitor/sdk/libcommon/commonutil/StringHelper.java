/*
 * A blank-text check, digits-to-number parsing, and MD5 of text as hex.
 */
package com.brivitor.sdk.libcommon.commonutil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class StringHelper {

    public static boolean isEmpty(String text) {
        // Text made only of whitespace counts as empty: "  " gives true.
        return text == null || text.trim().length() == 0;
    }

    /** The digits of the text as one number ("1.0.2" gives 102), 0 when it has none. */
    public static int stringToInt(String text) {
        if (text == null) {
            return 0;
        }
        // Every non-digit is stripped, including a minus sign: "-5" gives 5 and "v2-b3" gives 23.
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            // More digits than an int can hold, such as "12345678901", fail to parse and give 0.
            return 0;
        }
    }

    /** MD5 of the text as lower-case hex. */
    public static String stringToMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null text throws inside the try and yields "".
            return "";
        }
    }
}
