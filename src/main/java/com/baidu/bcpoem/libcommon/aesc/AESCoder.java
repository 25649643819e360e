/*
 * Symmetric string encryption in which both directions derive the same key spec from the key text,
 * so data decrypts only with the key text it was encrypted with.
 */
package com.baidu.bcpoem.libcommon.aesc;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES/ECB/PKCS5 with a 128-bit key taken from the given key text, Base64 on the wire. */
public class AESCoder {
    private static SecretKeySpec key(String key) throws Exception {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        // Key length is counted in UTF-8 bytes. Keys of 16, 24 or 32 bytes are used as they are,
        // giving AES-128, 192 or 256. Any other length, for example 10 bytes, is replaced by its
        // 16-byte MD5.
        if (k.length != 16 && k.length != 24 && k.length != 32) {
            byte[] d = MessageDigest.getInstance("MD5").digest(k);
            k = d;
        }
        return new SecretKeySpec(k, "AES");
    }

    public static String encryptWithBase64(String data, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, key(key));
        return Base64.encodeToString(c.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decryptWithBase64(String data, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, key(key));
        return new String(c.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
