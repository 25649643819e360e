/*
 * Small string helpers: punctuation detection, lower-case MD5 hex digests, digit extraction from
 * version text, a password pattern check, and byte decoding with a charset fallback.
 */
package com.baidu.bcpoem.libcommon.commonutil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class StringHelper {
    /**
     * \p{P} is the Unicode punctuation category, so full-width marks such as "，" count as well as
     * ASCII ones.
     */
    private static final Pattern PUNCTUATION = Pattern.compile("\\p{P}");

    /** Whether the text is (or holds) a punctuation character. */
    public static boolean punctuationFormat(String s) {
        return s != null && PUNCTUATION.matcher(s).find();
    }

    /** Lower-case hex MD5 of the text. */
    public static String stringToMD5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // b & 0xff turns a signed byte into 0..255 and %02x pads it to two digits: byte -1
                // gives "ff" and byte 10 gives "0a". A 16-byte digest therefore becomes 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Java requires MD5 and UTF-8 to be present, so this branch only satisfies the checked
            // exceptions.
            return "";
        }
    }

    /** The password form sent to the server: the MD5 of the text. */
    public static String convertMD5(String s) {
        return s == null ? null : stringToMD5(s);
    }

    /** The digits of a version text as a number ("1.2.3" -> 123); 0 when there are none. */
    public static int stringToInt(String s) {
        if (s == null) return 0;
        // For example, "v1.2.3-beta" keeps "123" and gives 123.
        String digits = s.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return 0;
        try {
            // More digits than an int can hold, such as "9999999999", throw here and give 0.
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A password of 6 to 16 letters and digits holding both. */
    public static boolean checkPassWordNO(String pwd) {
        // The two lookaheads demand at least one digit and one letter, and the class then allows
        // only ASCII letters and digits. So "abc123" passes, while "abcdef" and "abc_123" fail.
        return pwd != null && pwd.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");
    }

    public static String getString(byte[] buf, String charset) {
        try {
            return new String(buf, charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the platform default charset.
            return new String(buf);
        }
    }
}
