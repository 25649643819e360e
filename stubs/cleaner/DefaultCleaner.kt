/* Stand-in for XLog's log cleaner (see logger/Logger.kt): deletes log files older than [maxAgeMillis]. */
package cleaner

import java.io.File

class DefaultCleaner(private val maxAgeMillis: Long = 7L * 24 * 3600 * 1000) {
    fun clean(dir: File) {
        val now = System.currentTimeMillis()
        dir.listFiles()?.filter { now - it.lastModified() > maxAgeMillis }?.forEach { it.delete() }
    }
}
