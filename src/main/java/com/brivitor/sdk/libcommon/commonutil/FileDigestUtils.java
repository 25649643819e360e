/*
 * Streams a file through a MessageDigest of the named algorithm and returns its lower-case hex.
 */
package com.brivitor.sdk.libcommon.commonutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileDigestUtils {

    /** Hex digest (MD5, SHA, ...) of the file, or null when it cannot be read. */
    public static String getFileDigest(File file, String algorithm) {
        if (file == null || !file.isFile()) {
            return null;
        }
        // The file is read in 8 KB chunks, so a large file is never held in memory. An unknown
        // algorithm name or a read error gives null.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // The & 0xff mask maps each byte to 0–255, so -1 prints as "ff", always two
                // digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
