/*
 * Text helpers: MD5 as hex, Base64 without line breaks, and a MIME type guessed from a path's
 * extension.
 */
package com.brivitor.sdk.libcommon.aesc;

import android.util.Base64;
import android.webkit.MimeTypeMap;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class EncodeUtil {

    /** MD5 of the text as lower-case hex. */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null text throws inside the try and yields "", as does a missing MD5 provider.
            return "";
        }
    }

    public static String base64Encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String getMimeType(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        // The extension is lower-cased, so "JPG" and "jpg" match. When no type is found,
        // application/octet-stream is returned.
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }
}
