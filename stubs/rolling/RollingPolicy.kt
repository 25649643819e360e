/* Stand-in for XLog's backup strategy (see logger/Logger.kt): a file the filter calls large is rolled over. */
package rolling

import app.files.FileSizeFilter
import java.io.File

class RollingPolicy(private val filter: FileSizeFilter) {
    fun shouldRoll(file: File): Boolean = filter.isLarge(file)
}
