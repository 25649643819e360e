/*
 * Substitutes a default when a boxed JSON field is null; parserInteger also unboxes, so callers
 * get a plain int.
 */
package com.baidu.bcpoem.libcommon.commonutil.jsonutil;

/** Values read from JSON, with a default for missing ones. */
public class JsonParser {
    public static String parserString(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static int parserInteger(Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }
}
