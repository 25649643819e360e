/*
 * Hashes a string to a 64-character lowercase hex digest, two characters per byte.
 */
package com.gartavia.utils;

import java.security.MessageDigest;

public class JuHeSHA256 {

    /** Lower-case hex SHA-256 of the UTF-8 bytes of str. */
    public static String shaEncrypt(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so a byte of -1 prints as "ff" and
                // not as a sign-extended int.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Returns "" when the digest or the encoding cannot be obtained.
            return "";
        }
    }
}
