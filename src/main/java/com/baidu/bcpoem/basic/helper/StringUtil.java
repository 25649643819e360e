/*
 * Provides a blank check that treats whitespace-only text as empty.
 */
package com.baidu.bcpoem.basic.helper;

public class StringUtil {

    /**
     * 判空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || (str.toString().trim().length() == 0);
    }
}
