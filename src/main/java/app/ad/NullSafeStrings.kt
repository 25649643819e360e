/*
 * Null-to-empty string helpers and a digit check, with an object that exposes them to static
 * callers under several names.
 */
package app.ad

/**
 * 空安全的字符串扩展函数
 * 将null转换为空字符串，其他值保持不变
 */
fun String?.emptyIfNull(): String {
    return this ?: ""
}

/**
 * An empty string returns true because the loop never runs; isNumber adds the non-empty check.
 */
fun String.isAllDigits(): Boolean {
    for (c in this) {
        if (!c.isDigit()) {
            return false
        }
    }
    return true
}

fun String?.nonNull(): String = emptyIfNull()
fun String?.toSafe(): String = emptyIfNull()

/** Callers' names for the helpers above. */
object NullSafeStrings {
    @JvmStatic fun nonNull(s: String?): String = s.emptyIfNull()
    @JvmStatic fun nullToEmpty(s: String?): String = s.emptyIfNull()
    @JvmStatic fun orEmpty(s: String?): String = s.emptyIfNull()
    @JvmStatic fun safe(s: String?): String = s.emptyIfNull()
    @JvmStatic fun isNumber(s: String?): Boolean = !s.isNullOrEmpty() && s.isAllDigits()
}
