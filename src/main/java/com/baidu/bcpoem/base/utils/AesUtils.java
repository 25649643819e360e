/*
 * Wraps AESCoder.encryptWithBase64 so that any exception becomes a null result; callers must check
 * for null.
 */
package com.baidu.bcpoem.base.utils;

import com.baidu.bcpoem.libcommon.aesc.AESCoder;

/** AES of telemetry bodies with the merchant's key; null when it cannot be done. */
public class AesUtils {
    public static String encrypt(String data, String key) {
        try {
            return AESCoder.encryptWithBase64(data, key);
        } catch (Exception e) {
            return null;
        }
    }
}
