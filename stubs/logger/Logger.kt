/*
 * Stand-in for the XLog logging library (Maven Central serves com.elvishew:xlog, but its settings
 * are builder methods, not the properties called here): a logger that hands each
 * line at or above the set level to its printers (logcat, a log file). Only the members called.
 */
package logger

import android.util.Log

interface Printer {
    fun println(level: Int, tag: String, msg: String)
}

class LogSettings(val logLevel: Int, val tag: String) {
    class Builder {
        var logLevel: Int = Log.VERBOSE
        var tag: String = "QcpOem"
        fun build() = LogSettings(logLevel, tag)
    }
}

object Logger {
    private var settings = LogSettings.Builder().build()
    private var printers: Array<out Printer> = emptyArray()

    @JvmStatic
    fun init(settings: LogSettings, vararg printers: Printer) {
        this.settings = settings
        this.printers = printers
    }

    @JvmStatic
    fun log(level: Int, msg: String) {
        if (level < settings.logLevel) return
        printers.forEach { it.println(level, settings.tag, msg) }
    }
}
