/* Stand-in for XLog's default printers (see logger/Logger.kt): logcat only. */
package sinks

import android.util.Log
import logger.Printer

object DefaultSinks {
    @JvmStatic
    fun defaultSinks(): Array<Printer> = arrayOf(object : Printer {
        override fun println(level: Int, tag: String, msg: String) {
            Log.println(level.coerceIn(Log.VERBOSE, Log.ASSERT), tag, msg)
        }
    })
}
