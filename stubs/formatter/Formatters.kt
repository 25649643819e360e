/* Stand-in for XLog's file-name formatters (see logger/Logger.kt). */
package formatter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

interface FileNameFormatter {
    fun fileName(level: Int, time: Long): String
}

/** One log file per day, named yyyy-MM-dd. */
class DateFormatter : FileNameFormatter {
    override fun fileName(level: Int, time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))
}

class DefaultFormatter : FileNameFormatter {
    override fun fileName(level: Int, time: Long): String = "log"
}
