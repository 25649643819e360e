/*
 * Transliterates Han characters to Latin, then to ASCII, and strips the spaces between syllables.
 * Null or empty input returns "".
 */
package com.baidu.bcpoem.base.utils;

import com.ibm.icu.text.Transliterator;

/** Chinese characters in Latin letters (tone marks dropped), for sorting names. */
public class HanziToPinYin {
    private static Transliterator transliterator;

    public static synchronized String getPingYin(String text) {
        if (text == null || text.isEmpty()) return "";
        // Built once, on the first call; the synchronized method guards both its creation and its
        // use.
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}
