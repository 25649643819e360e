/*
 * Two file helpers: a MIME type guessed from a file name's extension, and the Base64 text of a
 * byte array.
 */
package com.baidu.bcpoem.libnetwork.util;

import android.util.Base64;

import java.net.URLConnection;

public class FileUtil {
    /** The MIME type the file name suggests, else application/octet-stream. */
    public static String guessMimeType(String path) {
        String type = null;
        try {
            // The JDK file-name map looks only at the extension; an unknown one yields null, which
            // falls through to the octet-stream default.
            type = URLConnection.getFileNameMap().getContentTypeFor(path);
        } catch (Exception e) {
            NLog.e("FileUtil", "guessMimeType: " + e.getMessage());
        }
        return type == null ? "application/octet-stream" : type;
    }

    public static String encodeByte(byte[] bytes) {
        // NO_WRAP keeps the output on one line, with no newlines.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
