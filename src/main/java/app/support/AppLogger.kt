/*
 * Every call goes through write, which sets the level; the paired names log/debug, info/i and
 * error/e make the same call.
 */
package app.support

import android.util.Log
import logger.Logger

/** The app's log: to logcat while debugMode is on, and always to the Logger's printers. */
object AppLogger {
    private const val TAG = "QcpOem"

    @JvmStatic
    var debugMode = false

    private fun write(level: Int, msg: String?) {
        // A null message is logged as the text "null" rather than dropped.
        val m = msg ?: "null"
        // debugMode gates only logcat; Logger.log is called either way.
        if (debugMode) Log.println(level, TAG, m)
        Logger.log(level, m)
    }

    @JvmStatic fun log(msg: String?) = write(Log.DEBUG, msg)
    @JvmStatic fun debug(msg: String?) = write(Log.DEBUG, msg)
    @JvmStatic fun info(msg: String?) = write(Log.INFO, msg)
    @JvmStatic fun i(msg: String?) = write(Log.INFO, msg)
    @JvmStatic fun warn(msg: String?) = write(Log.WARN, msg)
    @JvmStatic fun error(msg: String?) = write(Log.ERROR, msg)
    @JvmStatic fun e(msg: String?) = write(Log.ERROR, msg)
}
