/*
 * Stand-in for TinyPinyin (not served by Maven Central): Chinese characters to upper-case pinyin,
 * handed on to ICU4J's Han-Latin transliterator. Only the members this project calls.
 */
package com.github.promeg.pinyinhelper

import com.ibm.icu.text.Transliterator

object Pinyin {
    private val transliterator: Transliterator by lazy { Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper") }

    class Config internal constructor() {
        val dicts = ArrayList<Any>()
        fun with(dict: Any?): Config {
            if (dict != null) dicts.add(dict)
            return this
        }
    }

    @JvmStatic
    fun newConfig(): Config = Config()

    /**
     * This stub ignores the config and its dicts. In TinyPinyin they shape how whole words are
     * read by toPinyin(str, separator).
     */
    @JvmStatic
    fun init(config: Config?) {}

    @JvmStatic
    fun isChinese(c: Char): Boolean = Character.UnicodeScript.of(c.code) == Character.UnicodeScript.HAN

    /** The pinyin of [c] without tone, upper case; any other character as it is. */
    @JvmStatic
    fun toPinyin(c: Char): String = if (isChinese(c)) transliterator.transliterate(c.toString()) else c.toString()

    @JvmStatic
    fun toPinyin(str: String, separator: String): String = str.map { toPinyin(it) }.joinToString(separator)
}
