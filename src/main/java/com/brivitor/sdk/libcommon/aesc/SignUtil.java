/*
 * The key text is the key followed by the timestamp in decimal: key "abc" with timestamp 42 gives
 * "abc42". The receiving side needs both values, and the result is null on any failure.
 */
package com.brivitor.sdk.libcommon.aesc;

/** Encrypts the login parameters with a key made of the given key text and the timestamp. */
public class SignUtil {

    public static String sign(String json, long timestamp, String key) {
        return AESCoder.encryptWithBase64(json, key + timestamp);
    }
}
