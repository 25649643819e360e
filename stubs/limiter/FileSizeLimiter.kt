/* Stand-in for XLog's line length limiter (see logger/Logger.kt). */
package limiter

class FileSizeLimiter(private val maxLineLength: Int = 4000) {
    fun limit(line: String): String = if (line.length > maxLineLength) line.substring(0, maxLineLength) else line
}
