/*
 * Loads saved upload records from JSON files in the record directory into
 * FileOssHelper.pendingUploads. This happens only when the directory has files and the pending
 * list is empty. Each file's fileType picks AppInfo or ImageInfo for deserialization. APK records
 * get their icon reloaded from the installed package, and state is adjusted before the task is
 * added with isFromLocal set. Tasks in the SYNCING state also have their ids added to
 * syncingTaskIds.
 */
package app.sdk

import android.content.pm.PackageManager
import app.support.AppFileStorage
import app.support.JsonUtils
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.bean.ImageInfo
import com.lormevio.qygf.bean.upload.AppInfo
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.bean.upload.UploadState
import java.io.File
import org.json.JSONException
import org.json.JSONObject

object UploadScopeTask {

    fun execute() {
        val recordPath = AppFileStorage.getRecordDirPath(BasicApp.context)
        val records = File(recordPath)
        // listFiles returns null when the directory does not exist, and then nothing is loaded.
        records.listFiles()?.let {
            // A non-empty pendingUploads skips the whole load, so repeated calls do not add the
            // same records twice.
            if (it.isNotEmpty() && FileOssHelper.pendingUploads.isEmpty()) {
                it.forEach { file ->
                    val json = file.readText()
                    // A bad file or a record without fileType is skipped here, and the remaining
                    // files still load.
                    val fileType: Any? = try {
                        JSONObject(json).get("fileType")
                    } catch (e: JSONException) {
                        return@forEach
                    }
                    // A fileType other than the two known strings gives null, and that file is
                    // skipped.
                    val clazz = when (fileType) {
                        "FILE_TYPE_APK" -> AppInfo::class.java
                        "FILE_TYPE_IMAGE" -> ImageInfo::class.java
                        else -> null
                    }
                    var localTask: UploadInfo? = null
                    if (clazz != null) {
                        localTask = JsonUtils.fromJson(json, clazz) as UploadInfo
                    }
                    if (localTask != null) {
                        if (clazz == AppInfo::class.java) {
                            (localTask as AppInfo).let { appInfo ->
                                val packageManager = BasicApp.context.packageManager
                                // The icon is read from the installed package on every load. An
                                // uninstalled package leaves apkIcon null.
                                appInfo.apkIcon = try {
                                    packageManager.getPackageInfo(appInfo.packageName, 0)
                                        .applicationInfo.loadIcon(packageManager)
                                } catch (e: PackageManager.NameNotFoundException) {
                                    null
                                }
                            }
                        }
                        // A record saved while uploading is restored as PAUSED rather than
                        // uploading.
                        if (localTask.isUploading) {
                            localTask.uploadTaskState = UploadState.PAUSED
                        }
                        // This check runs after the PAUSED change above, so a task that was
                        // uploading is never counted as syncing.
                        if (localTask.uploadTaskState == UploadState.SYNCING) {
                            FileOssHelper.syncingTaskIds.add(localTask.uploadPhoneTaskId)
                        }
                        localTask.isFromLocal = true
                        FileOssHelper.pendingUploads.add(localTask)
                    }
                }
            }
        }
    }
}
