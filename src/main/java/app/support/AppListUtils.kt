/*
 * getAppList walks every installed package and turns each user-installed one into an AppInfo.
 * formatFileSize turns a byte count into text with two decimals.
 */
package app.support

import android.content.Context
import android.content.pm.ApplicationInfo
import com.lormevio.qygf.bean.upload.AppInfo
import java.io.File
import java.util.Locale

/** The user-installed apps that can be uploaded to a cloud phone, and file size texts. */
object AppListUtils {

    @JvmStatic
    fun getAppList(context: Context): MutableList<AppInfo> {
        val pm = context.packageManager
        val list = ArrayList<AppInfo>()
        for (pkg in pm.getInstalledPackages(0)) {
            // Packages without applicationInfo, or below without sourceDir, are skipped rather
            // than added with blanks.
            val app = pkg.applicationInfo ?: continue
            // System apps, including updated ones since they keep FLAG_SYSTEM, and this app itself
            // are left out.
            if (app.flags and ApplicationInfo.FLAG_SYSTEM != 0 || pkg.packageName == context.packageName) continue
            val path = app.sourceDir ?: continue
            // apkSize is the APK file's length in bytes, 0 if it cannot be read; versionName
            // becomes "" when absent.
            list.add(
                AppInfo(
                    apkName = app.loadLabel(pm).toString(),
                    apkIcon = app.loadIcon(pm),
                    apkSize = File(path).length(),
                    packageName = pkg.packageName,
                    versionName = pkg.versionName ?: "",
                    versionCode = pkg.longVersionCode.toString(),
                    apkType = "apk",
                    apkPath = path
                )
            )
        }
        return list
    }

    /** 1536 → "1.50KB"; below 1 KB in bytes. */
    @JvmStatic
    fun formatFileSize(size: Long): String {
        val kb = 1024.0
        // Locale.US keeps the decimal point a dot on any device locale, e.g. 5,242,880 → "5.00MB"
        // and 0 → "0B".
        return when {
            size < kb -> "${size}B"
            size < kb * kb -> String.format(Locale.US, "%.2fKB", size / kb)
            size < kb * kb * kb -> String.format(Locale.US, "%.2fMB", size / kb / kb)
            else -> String.format(Locale.US, "%.2fGB", size / kb / kb / kb)
        }
    }
}
