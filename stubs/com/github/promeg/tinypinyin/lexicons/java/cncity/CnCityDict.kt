/* Stand-in for TinyPinyin's city dictionary (see Pinyin.kt): ICU4J already reads place names. */
package com.github.promeg.tinypinyin.lexicons.java.cncity

/**
 * This stub is an empty marker, unlike TinyPinyin, whose dictionary holds readings of city names.
 */
class CnCityDict private constructor() {
    companion object {
        private val instance = CnCityDict()

        @JvmStatic
        fun getInstance(): CnCityDict = instance
    }
}
