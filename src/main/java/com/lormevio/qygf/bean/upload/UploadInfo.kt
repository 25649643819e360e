/*
 * Base record for one file upload to OSS; subclasses such as AppInfo supply the key, the upload
 * name and the local path. It holds progress counters, task metadata and an integer state from
 * UploadState. Derived properties test that state by range and turn progress into percentage and
 * size text. Transient fields hold the live OSS request, the task and the listeners, so
 * serializers skip them.
 */
package com.lormevio.qygf.bean.upload

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import app.support.AppListUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class UploadInfo {

  abstract val key: String
  abstract val uploadFileName: String

  abstract val filePath: String

  var uploadId = ""

  var uploadProcess: Long = -1L
  var uploadTotalSize: Long = -1L

  var md5 = ""
  var fileUrl = ""
  var fileType = ""
  var instanceCode = ""
  var instanceName = ""
  var isAutoInstall = ""

  var uploadPhoneTaskId: String = ""
  var uploadTaskState = UploadState.CONSTRAINED

  var uploadStartTime = 0L
  var uploadSyncTime = 0L

  var uploadRecordPresent = 0
  @Transient var uploadResumeTask: ResumableUploadRequest? = null
  @Transient var uploadTask: OSSAsyncTask<*>? = null

  @Transient var uploadListener: OnUploadListener? = null
  @Transient var syncListener: OnSyncListener? = null

  @Transient var isFromLocal = false

  var supplierId = 0

  /**
   * With the current UploadState values this covers CONSTRAINED (10) through FAILED (60), so
   * canceled, completed and sync states count as not uploading.
   */
  val isUploading: Boolean
    get() = uploadTaskState <= UploadState.FAILED

  /**
   * Covers every state up to SYNCING (86), so COMPLETED still counts; SYNC_FAILED and later states
   * do not.
   */
  val isSyncNotComplete: Boolean
    get() = uploadTaskState <= UploadState.SYNCING

  val isNeedSync: Boolean
    get() = uploadTaskState == UploadState.PARSING || uploadTaskState == UploadState.COMPLETED
  val uploadCompleteTimeStr: String
    get() {
      if (this.uploadSyncTime == 0L) return ""
      val date = Date(this.uploadSyncTime)
      val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)
      return "完成时间: $time"
    }

  val uploadPresent: Int
    get() {
      // Stays 0 until both counters leave -1; otherwise 512 of 2048 bytes gives 25, truncated by
      // toInt.
      return if (uploadProcess == -1L || uploadTotalSize == -1L) {
        0
      } else (uploadProcess.toFloat() / uploadTotalSize.toFloat() * 100).toInt()
    }

  val uploadPresentStr: String
    get() = "$uploadPresent%"

  val uploadPresentSizeStr: String
    get() = "${AppListUtils.formatFileSize(uploadProcess)}/${AppListUtils.formatFileSize(uploadTotalSize)}"

  val uploadPresentFullSizeStr: String
    get() = AppListUtils.formatFileSize(uploadTotalSize).let { "$it/$it" }

  companion object {
    const val FILE_TYPE_APK = "FILE_TYPE_APK"
    const val FILE_TYPE_IMAGE = "FILE_TYPE_IMAGE"
  }
}
