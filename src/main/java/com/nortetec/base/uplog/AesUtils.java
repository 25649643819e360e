/*
 * Builds the pieces of an encrypted report: random alphanumeric passwords, AES encryption of text
 * under an MD5-derived key, and Base64 text of the body. All output is Base64 without line breaks,
 * and failures come back as null rather than as exceptions.
 */
package com.nortetec.base.uplog;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Encryption of the log reports. */
public class AesUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random password of len letters and digits. */
    public static String getRandomPass(int len) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            // Each character is one of the 62 letters and digits, chosen by SecureRandom; len 0
            // gives an empty string.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** AES (key: MD5 of key) of content, Base64; null when key or content is missing. */
    public static String encodeParamInfo(String key, String content) {
        if (key == null || content == null) {
            return null;
        }
        try {
            // MD5 always yields 16 bytes, so the key is AES-128 whatever the length of key.
            byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // ECB with PKCS5 padding takes no IV. The output length is the UTF-8 length rounded up
            // to the next multiple of 16 bytes, so 20 bytes become 32.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stands in for the native library's cipher of the report body, which is not rebuilt: the
     * body goes Base64-encoded.
     */
    public static String nativeEncrypt(String content) {
        return content == null ? null : Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
