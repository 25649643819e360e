/*
 * Hashes whole files in 8 KB chunks, so a large file is never held in memory at once.
 */
package com.baidu.bcpoem.libcommon.commonutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class EncoderHandler {
    /** Hex digest of a file's bytes with the given algorithm ("MD5", "SHA"); null on failure. */
    public static String digestForFile(File file, String algorithm) {
        // Missing paths and directories give null before any reading.
        if (file == null || !file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) md.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            // Writes two lower-case hex digits per byte, which makes 32 characters for MD5 and 40
            // for SHA.
            for (byte b : md.digest()) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
