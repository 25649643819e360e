/*
 * encryptWithBase64 and decryptWithBase64 undo each other when given the same key text. Text goes
 * UTF-8, then AES, then Base64 without line breaks, and back the same way. Both return null on any
 * failure instead of throwing.
 */
package com.brivitor.sdk.libcommon.aesc;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES (ECB, PKCS5) with a 128-bit key derived from the given key text, wrapped in Base64. */
public class AESCoder {

    /**
     * SHA-256 gives 32 bytes and the first 16 form the AES-128 key. So a key text of any length
     * works, and the same text always gives the same key. A null key text throws here and ends as
     * null.
     */
    private static SecretKeySpec key(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    public static String encryptWithBase64(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(key));
            // With ECB there is no IV, so the same content and key always give the same output.
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptWithBase64(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(key));
            return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
