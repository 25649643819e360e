/*
 * For example, "a/b/c.txt" → "c.txt" and "a/b/" → "b"; a path without a slash comes back whole.
 */
package com.baidu.armvm.util;

/** Small helpers of the SDK. */
public class Utils {
    /** The last segment of a path, without a trailing slash. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return p.substring(p.lastIndexOf('/') + 1);
    }
}
