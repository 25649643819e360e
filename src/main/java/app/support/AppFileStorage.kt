/*
 * Every getter creates its folder on demand and returns the absolute path.
 */
package app.support

import android.content.Context
import java.io.File

/** Folders the app keeps its logs, uploads and upload records in (under the app's files dir). */
object AppFileStorage {
    private fun dir(context: Context, name: String): String =
        File(context.getExternalFilesDir(null) ?: context.filesDir, name).apply { mkdirs() }.absolutePath

    @JvmStatic fun logDir(context: Context): String = dir(context, "log")
    @JvmStatic fun getUploadRootDir(context: Context): String = dir(context, "upload")
    @JvmStatic fun getRecordRootDir(context: Context): String = dir(context, "record")
    @JvmStatic fun getRecordDirPath(context: Context): String = dir(context, "record/upload")

    @JvmStatic
    fun writeFile(file: File, content: String) {
        // Parent folders are made first, or writeText fails on a missing folder; existing content
        // is replaced.
        file.parentFile?.mkdirs()
        file.writeText(content)
    }
}
