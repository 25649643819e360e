/*
 * Turns text into its MD5 as 32 lower-case hex digits.
 */
package com.baidu.bcpoem.libcommon.aesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5Util {
    /** Lower-case hex MD5. */
    public static String encode(String s) {
        // Any failure, including a null argument, gives an empty string instead of an exception.
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
