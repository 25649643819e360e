/* Stand-in for XLog's file printer (see logger/Logger.kt): appends each line to a file in the log folder. */
package logfile

import cleaner.DefaultCleaner
import formatter.FileNameFormatter
import limiter.FileSizeLimiter
import logger.Printer
import rolling.RollingPolicy
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogConfig(private val builder: Builder) : Printer {
    class Builder(val folder: String) {
        var formatter: FileNameFormatter? = null
        var limiter: FileSizeLimiter? = null
        var rolling: RollingPolicy? = null
        var cleaner: DefaultCleaner? = null
    }

    override fun println(level: Int, tag: String, msg: String) {
        val now = System.currentTimeMillis()
        val dir = File(builder.folder).apply { mkdirs() }
        builder.cleaner?.clean(dir)
        val file = File(dir, builder.formatter?.fileName(level, now) ?: "log")
        if (builder.rolling?.shouldRoll(file) == true) file.renameTo(File(file.path + ".bak"))
        val line = builder.limiter?.limit(msg) ?: msg
        file.appendText(SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(Date(now)) + " " + tag + " " + line + "\n")
    }
}
