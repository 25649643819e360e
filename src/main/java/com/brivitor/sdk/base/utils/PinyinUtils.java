/*
 * Converts Chinese text to plain Latin letters with ICU's transliterator; null or empty input
 * gives "".
 */
package com.brivitor.sdk.base.utils;

import android.icu.text.Transliterator;

/** Latin spelling of Chinese text, for sorting names. */
public class PinyinUtils {
    private static Transliterator transliterator;

    public static synchronized String toPinyin(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            if (transliterator == null) {
                // Created once on first use and then reused, which is why the method is
                // synchronized; the "Latin-ASCII" step strips the tone marks that Han-Latin adds.
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return transliterator.transliterate(text);
        } catch (Throwable e) {
            // Any failure, including android.icu being absent before API 24, returns the input
            // unchanged.
            return text;
        }
    }

    public static String getPinyin(String text) {
        return toPinyin(text);
    }
}
