/*
 * Queues local files for upload to an OSS bucket one at a time, then asks a server to copy each
 * uploaded file to an instance and polls until that copy finishes. preloadUploadList marks entries
 * WAITING and adds them to pendingUploads. uploadNext starts the first WAITING entry, and only
 * when no entry is PARSING, PREPARING or IN_PROGRESS; it hashes the file if needed, then
 * startUpload either skips the transfer or starts a resumable upload. The upload callbacks call
 * uploadNext again, so the queue moves on by itself. On success, startSyncInstance stores a server
 * task id in syncingTaskIds, which startPolling checks every 5 seconds until the list is empty.
 */
package app.sdk

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil
import com.alibaba.sdk.android.oss.model.HeadObjectRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.drake.net.Post
import com.drake.net.scope.NetCoroutineScope
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withIO
import com.drake.net.utils.withMain
import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.PhoneTaskListRes
import com.lormevio.qygf.bean.res.UploadTaskResult
import com.lormevio.qygf.bean.res.UploadTaskResultRes
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.bean.upload.UploadState
import app.support.AppFileStorage
import app.support.AppLogger
import app.support.JsonUtils
import app.ad.NullSafeStrings
import toast.ToastUtils
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

object FileOssHelper {
    /**
     * Read once when the object is first used; it is the first path segment of every object key
     * built in startUpload.
     */
    private val appKey = QcpOemSdkParamsHelper.getAppKey()

    /**
     * Entries stay here after upload and through sync, because the polling code finds them by
     * uploadPhoneTaskId; only removeUpload and cancelUpload take them out.
     */
    val pendingUploads = mutableListOf<UploadInfo>()

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Task ids returned by instance-upload that are still awaiting a result; the polling loop runs
     * while this is non-empty.
     */
    val syncingTaskIds = mutableListOf<String>()

    /**
     * Invoked by notifyStateChanged for PARSING_ERROR, SYNC_COMPLETED and SYNC_FAILED.
     */
    var syncCallback: ((uploadInfo: UploadInfo) -> Unit)? = null

    /**
     * Every entry gets a fresh random uploadId, replacing any it carried, so each one gets its own
     * record file. Records are written before the entries join the list, and duplicates are not
     * checked.
     */
    fun preloadUploadList(uploadInfoList: List<UploadInfo>) {
        // Empty input leaves the list and the record files untouched.
        if (uploadInfoList.isEmpty()) return
        for (uploadInfo in uploadInfoList) {
            uploadInfo.uploadTaskState = UploadState.WAITING
            uploadInfo.uploadId = UUID.randomUUID().toString()
            saveUploadRecord(uploadInfo)
            AppLogger.info("FileOssHelper preloadUploadList name = ${uploadInfo.uploadFileName} state = ${uploadInfo.uploadTaskState} uploadStartTime = ${uploadInfo.uploadStartTime}")
        }
        pendingUploads.addAll(uploadInfoList)
    }

    /**
     * 获取下一个等待上传的文件并开始上传
     */
    fun uploadNext(lifecycleOwner: LifecycleOwner?) {
        // Keeps uploads serial: a file being hashed, prepared or transferred blocks any new start.
        // PAUSED and FAILED entries are never picked; only WAITING ones are.
        if (pendingUploads.any { it.uploadTaskState == UploadState.PARSING || it.uploadTaskState == UploadState.PREPARING || it.uploadTaskState == UploadState.IN_PROGRESS }) return
        val nextUpload = pendingUploads.find { it.uploadTaskState == UploadState.WAITING }
            ?: return
        val filePath = nextUpload.filePath
        val file = File(filePath)
        // A missing file is marked FAILED before the recursive call, so that call cannot pick it
        // again. The recursion goes at most as deep as the number of WAITING entries.
        if (!file.exists()) {
            AppLogger.error("uploadFile  " + nextUpload.filePath + "本地文件不存在")
            nextUpload.uploadTaskState = UploadState.FAILED
            notifyStateChanged(nextUpload)
            saveUploadRecord(nextUpload)
            uploadNext(lifecycleOwner)
            return
        }
        // Hashing runs on a background task. The PARSING state it sets makes the guard above turn
        // away other uploadNext calls until startUpload or the failure branch moves the entry on.
        if (nextUpload.md5.isEmpty()) {
            // This try runs inside the coroutine, so an exception thrown while hashing reaches the
            // FAILED branch.
            CoroutineRunner.launchTask {
                try {
                    nextUpload.uploadTaskState = UploadState.PARSING
                    notifyStateChanged(nextUpload)
                    saveUploadRecord(nextUpload)
                    val md5 = BinaryUtil.calculateMd5Str(nextUpload.filePath)
                    AppLogger.info("uploadFile 计算本地文件md5值 ：$md5")
                    nextUpload.md5 = md5
                    // startUpload and its OSS calls are started on the main thread, not on the
                    // hashing task.
                    withMain { startUpload(nextUpload, filePath, lifecycleOwner) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.error("uploadFile 计算本地文件md5值失败 error: ${e.stackTraceToString()}")
                    nextUpload.uploadSyncTime = System.currentTimeMillis()
                    nextUpload.uploadTaskState = UploadState.FAILED
                    notifyStateChanged(nextUpload)
                    saveUploadRecord(nextUpload)
                    withMain { uploadNext(lifecycleOwner) }
                    return@launchTask
                }
            }
        } else {
            // The hash is already stored on the entry, so the upload starts at once on the calling
            // thread.
            startUpload(nextUpload, filePath, lifecycleOwner)
        }
    }

    /**
     * One record file per uploadId under the record directory; each save overwrites it with the
     * entry's current JSON.
     */
    private fun getRecordFilePath(uploadInfo: UploadInfo) =
        "${AppFileStorage.getRecordDirPath(BasicApp.context)}${File.separator}${uploadInfo.uploadId}"

    /**
     * The lock covers only launching the task. The JSON is built inside the launched task, so it
     * holds the entry's fields as they are when that task runs.
     */
    @Synchronized
    fun saveUploadRecord(uploadInfo: UploadInfo) {
        CoroutineRunner.launchTask {
            AppFileStorage.writeFile(File(getRecordFilePath(uploadInfo)).absoluteFile, JsonUtils.toJson(uploadInfo))
        }
    }

    /**
     * Drops the entry and its record file by uploadId; it does not touch any running transfer.
     */
    fun removeUpload(uploadInfo: UploadInfo?) {
        if (uploadInfo == null) return
        pendingUploads.removeIf {
            it.uploadId == uploadInfo.uploadId
        }
        val file = File(getRecordFilePath(uploadInfo))
        if (file.exists() && file.isFile) {
            file.delete()
        }
    }

    /**
     * Set from outside; each OSS call here goes through ?., so a null client skips those calls.
     */
    var ossClient: OSSClient? = null


    /**
     * A paused upload with a stored request is aborted on an IO coroutine. Otherwise the request
     * is told to delete its uploaded parts on cancel, and the running task is cancelled; the SDK
     * then reports a canceled exception to onFailure.
     */
    fun cancelUpload(uploadInfo: UploadInfo?) {
        if (uploadInfo == null) return
        if (uploadInfo.uploadTaskState == UploadState.PAUSED && uploadInfo.uploadResumeTask != null) {
            scope(Dispatchers.IO) {
                ossClient?.abortResumableUpload(uploadInfo.uploadResumeTask)
            }
        } else {
            uploadInfo.uploadResumeTask?.setDeleteUploadOnCancelling(true)
            uploadInfo.uploadTask?.cancel()
        }
        // Both startUpload and the progress callback check CANCELED, so a cancel during hashing or
        // transfer stops further start-up and progress updates for this entry.
        uploadInfo.uploadTaskState = UploadState.CANCELED

        pendingUploads.removeIf {
            it.uploadId == uploadInfo.uploadId
        }
        // Removing the sync id keeps the poll loop from querying this entry's task again.
        if (uploadInfo.uploadPhoneTaskId.isNotEmpty() && syncingTaskIds.contains(uploadInfo.uploadPhoneTaskId)) {
            syncingTaskIds.remove(uploadInfo.uploadPhoneTaskId)
        }
        // The record file is deleted so a cancelled entry leaves no saved state.
        val file = File(getRecordFilePath(uploadInfo))
        if (file.exists() && file.isFile) {
            file.delete()
        }
    }

    /**
     * Holds the single active poll loop; it is set back to null when the loop ends or fails, so
     * startPolling can start a new one.
     */
    private var pollScope: NetCoroutineScope? = null

    private fun startUpload(uploadInfo: UploadInfo, filePath: String, lifecycleOwner: LifecycleOwner?) {
        // An entry cancelled while it was being hashed is skipped, and the next one starts.
        if (uploadInfo.uploadTaskState == UploadState.CANCELED) {
            uploadNext(lifecycleOwner)
            return
        }
        // Set without notifying listeners; it only keeps the uploadNext guard closed until
        // progress or a callback changes the state.
        uploadInfo.uploadTaskState = UploadState.PREPARING
        // For example, appKey "k1" and file name "a.apk" give the key "k1/a.apk".
        val objectKey = "$appKey/${uploadInfo.uploadFileName}"
        // 判断OSS上文件是否已存在
        AppLogger.info("uploadFile 开始判断文件是否已存在oss")
        try {
            AppLogger.info("uploadFile bucketName = ppysj objectKey = $objectKey")
            // If the object already exists with this file's content (its ETag is the file's md5),
            // the transfer is skipped entirely and treated as a success; another file under the
            // same name is uploaded over it. An error during this check is only logged and a
            // normal upload follows.
            if (ossClient?.doesObjectExist("ppysj", objectKey) == true &&
                ossClient?.headObject(HeadObjectRequest("ppysj", objectKey))?.metadata?.eTag.equals(uploadInfo.md5, ignoreCase = true)) {
                AppLogger.info("uploadFile 文件已存在")
                onUploadSuccess(uploadInfo, objectKey, lifecycleOwner)
                // isAtLeast(INITIALIZED) is false only for DESTROYED, so the toast shows unless
                // there is no owner or the owner is destroyed.
                var canShowToast = false
                if (lifecycleOwner != null) {
                    canShowToast =
                        lifecycleOwner.lifecycle?.currentState?.isAtLeast(Lifecycle.State.INITIALIZED) == true
                }
                if (canShowToast) {
                    ToastUtils.show("秒传成功")
                }
                return
            }
        } catch (e: Exception) {
            AppLogger.error("uploadFile 判断文件是否已存在报错了： ${e.message}")
        }

        // 断点续传记录目录
        val recordDirectory = AppFileStorage.getRecordRootDir(BasicApp.context) + "/oss_record"
        // mkdir creates only the last path segment; the mkdirs call below also creates any missing
        // parent directories.
        val fileRecord = File(recordDirectory)
        if (!fileRecord.exists()) fileRecord.mkdir()

        val record = File(recordDirectory)
        if (!record.exists()) record.mkdirs()

        // 创建断点续传请求
        AppLogger.info("uploadFile 准备上传${uploadInfo.uploadFileName}")
        // The record directory holds the SDK's checkpoint files, which let a resumed request for
        // the same file and key continue where it stopped.
        val request = ResumableUploadRequest("ppysj", objectKey, filePath, recordDirectory)
        // 配置属性
        request.setDeleteUploadOnCancelling(false)
        // 断点续传上传进度回调
        request.progressCallback =
            OSSProgressCallback<ResumableUploadRequest> { _, currentSize: Long, totalSize: Long ->
                if (uploadInfo.uploadTaskState == UploadState.CANCELED) return@OSSProgressCallback
                // Each progress tick sets IN_PROGRESS again, which keeps the uploadNext guard
                // closed for as long as bytes are flowing.
                uploadInfo.uploadProcess = currentSize
                uploadInfo.uploadTotalSize = totalSize
                uploadInfo.uploadTaskState = UploadState.IN_PROGRESS
                notifyStateChanged(uploadInfo)
                val uploadPresent = uploadInfo.uploadPresent
                // Saves only when uploadPresent has grown by more than 5 since the last save. For
                // example, after a save at 10 the next save comes once it passes 15, which limits
                // disk writes.
                if (uploadPresent > uploadInfo.uploadRecordPresent + 5) {
                    AppLogger.info("uploadFile 本地写入更新文件进度 $uploadPresent")
                    uploadInfo.uploadRecordPresent = uploadPresent
                    saveUploadRecord(uploadInfo)
                }
            }

        // 断点续传上传回调
        val task = ossClient?.asyncResumableUpload(
            request,
            object :
                OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
                override fun onSuccess(
                    request: ResumableUploadRequest?,
                    result: ResumableUploadResult?
                ) {
                    AppLogger.info("uploadFile onSuccess ")
                    // The URL is built from the request's object key, or from an empty string if
                    // the request is null.
                    onUploadSuccess(uploadInfo, NullSafeStrings.orEmpty(request?.objectKey), lifecycleOwner)
                }

                override fun onFailure(
                    request: ResumableUploadRequest?,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    AppLogger.error(
                        "uploadFile onFailure! request = ${JsonUtils.toJson(request ?: "")} clientExcepion = ${JsonUtils.toJson(clientExcepion ?: "")}" +
                                " serviceException =$serviceException  thread = ${Thread.currentThread().name}"
                    )
                    // A canceled exception is a user cancel only if cancelUpload already set
                    // CANCELED. Any other cancel is treated as a pause, and PAUSED entries are not
                    // picked by uploadNext.
                    if (clientExcepion != null && clientExcepion.isCanceledException) {
                        if (uploadInfo.uploadTaskState == UploadState.CANCELED) {
                            AppLogger.info("uploadFile 取消上传 ${uploadInfo.uploadFileName}")
                            uploadNext(lifecycleOwner)
                            return
                        } else {
                            AppLogger.info("uploadFile  ${uploadInfo.uploadFileName} 已经被暂停上传")
                            uploadInfo.uploadTaskState = UploadState.PAUSED
                            notifyStateChanged(uploadInfo)
                            saveUploadRecord(uploadInfo)
                            uploadNext(lifecycleOwner)
                            return
                        }
                    }
                    // Any other error marks the entry FAILED and passes both exceptions to the
                    // listener's onFail.
                    AppLogger.error("FileOssHelper 上传失败 ${uploadInfo.uploadFileName}")
                    uploadInfo.uploadTaskState = UploadState.FAILED
                    notifyStateChanged(uploadInfo, clientExcepion, serviceException)
                    saveUploadRecord(uploadInfo)
                    uploadNext(lifecycleOwner)
                }
            })
        // Stored so that cancelUpload can cancel the running task or abort the paused request
        // later.
        uploadInfo.uploadResumeTask = request
        uploadInfo.uploadTask = task
    }

    private fun onUploadSuccess(
        uploadInfo: UploadInfo,
        objectKey: String,
        lifecycleOwner: LifecycleOwner?
    ) {
        uploadInfo.uploadTaskState = UploadState.COMPLETED
        notifyStateChanged(uploadInfo)
        saveUploadRecord(uploadInfo)
        // fileUrl must be set before startSyncInstance, which sends it to the server. Sync then
        // runs in its own scope while uploadNext starts the next transfer.
        uploadInfo.fileUrl = "https://download.filehost.example/${objectKey}"

        AppLogger.error("FileOssHelper 上传成功 ${uploadInfo.uploadFileName}")
        startSyncInstance(uploadInfo, lifecycleOwner)
        uploadNext(lifecycleOwner)
    }

    /**
     * Maps the entry's current state to one listener call. uploadListener handles the upload
     * states and syncListener the sync results; states not listed, such as PREPARING or CANCELED,
     * do nothing.
     */
    fun notifyStateChanged(
        info: UploadInfo,
        clientExcepion: ClientException? = null,
        serviceException: ServiceException? = null
    ) {
        when (info.uploadTaskState) {
            UploadState.WAITING -> info.uploadListener?.onWaiting()
            UploadState.IN_PROGRESS -> info.uploadListener?.onProcess(
                info.uploadProcess,
                info.uploadTotalSize
            )

            UploadState.PAUSED -> info.uploadListener?.onPause()
            UploadState.COMPLETED -> info.uploadListener?.onSuccess()
            UploadState.FAILED -> info.uploadListener?.onFail(
                clientExcepion,
                serviceException
            )
            UploadState.PARSING -> info.uploadListener?.onParsing()
            UploadState.PARSING_ERROR -> {
                info.uploadListener?.onParseFail()
                syncCallback?.invoke(info)
            }
            UploadState.SYNCING -> {
                info.uploadListener?.onSyncing()
            }   // 正在同步实例 数据
            UploadState.SYNC_COMPLETED -> {
                info.syncListener?.onSyncSuccess()
                syncCallback?.invoke(info)
            }   // 同步实例数据完成
            UploadState.SYNC_FAILED -> {
                // Stamping the time here means each SYNC_FAILED notification records when the sync
                // failed.
                info.uploadSyncTime = System.currentTimeMillis()
                info.syncListener?.onSyncFail()
                syncCallback?.invoke(info)
            }
            else -> {}
        }
    }

    /**
     * Posts the uploaded file's URL, instance code and lowercase md5, and stores the returned task
     * id for polling. For supplier GY, file_name is the text after the last "_", so "123_app.apk"
     * sends "app.apk".
     */
    fun startSyncInstance(file: UploadInfo, lifecycleOwner: LifecycleOwner?) {
        scope {
            val res = Post<PhoneTaskListRes>("instance/instance-upload") {
                addQuery("file_url", file.fileUrl)
                addQuery("instanceCode", file.instanceCode)
                addQuery("file_md5", file.md5.lowercase())
                if (file.supplierId == PhoneInstance.PHONE_SUPPLIER_ID_GY) {
                    val uploadFileName = file.uploadFileName
                    if (uploadFileName.split("_").isNotEmpty()) {
                        addQuery("file_name", uploadFileName.split("_").last())
                    } else {
                        addQuery("file_name", "${System.currentTimeMillis()}.apk")
                    }
                } else {
                    addQuery("file_name", file.uploadFileName)
                }
                // APK uploads also send the auto-install flag and the entry's key as the package;
                // image uploads send a target folder of "Pictures".
                if (file.fileType == "FILE_TYPE_APK") {
                    addQuery(
                        "auto_install",
                        file.isAutoInstall
                    )
                    addQuery("file_package", file.key)
                }
                if (file.fileType == "FILE_TYPE_IMAGE") {
                    addQuery("customizeF_file_path", "Pictures")
                }
            }.await()
            // Counts as failed when the first failList entry is this instance or no task was
            // returned; otherwise the first success supplies the task id.
            if ((res.failList.isNotEmpty() && res.failList.first() == file.instanceCode) || res.successList.isEmpty()) {
                file.uploadTaskState = UploadState.SYNC_FAILED
                notifyStateChanged(file)
                saveUploadRecord(file)
                return@scope
            }
            file.uploadPhoneTaskId = res.successList.first().taskId
            file.uploadTaskState = UploadState.SYNCING
            notifyStateChanged(file)
            saveUploadRecord(file)
            // Without a lifecycleOwner the id stays queued until a later startPolling call runs
            // the loop.
            syncingTaskIds.add(file.uploadPhoneTaskId)
            if (lifecycleOwner != null) startPolling(lifecycleOwner)
        }.catch {
            file.uploadTaskState = UploadState.SYNC_FAILED
            notifyStateChanged(file)
            saveUploadRecord(file)
        }
    }

    // 判断队列是否为空
    private fun isSyncQueueEmpty(): Boolean {
        return syncingTaskIds.isEmpty()
    }

    // 每5秒查询一次同步任务状态，直到队列为空
    fun startPolling(lifecycleOwner: LifecycleOwner) {
        // Returns if no ids are queued. A new loop starts only when none is active, and it is
        // bound to the given owner's lifecycle.
        if (isSyncQueueEmpty()) return
        if (pollScope == null || pollScope?.isActive == false) {
            pollScope = lifecycleOwner.scopeNetLife(dispatcher = Dispatchers.IO) {
                while (true) {
                    if (syncingTaskIds.isEmpty()) {
                        break
                    }
                    val res = Post<UploadTaskResultRes>("instance/get-instance-task-status") {
                        // All pending ids go in one request, joined with commas, for example
                        // "t1,t2".
                        addQuery("taskCode", syncingTaskIds.joinToString(","))
                    }.await()
                    if (res.successList.isNotEmpty()) {
                        res.successList.forEach {
                            // Status 1 means completed and 2 means failed; any other status leaves
                            // the id queued for the next round.
                            if (it.status == 1) {
                                applySyncResult(it, UploadState.SYNC_COMPLETED)
                            } else if (it.status == 2) {
                                applySyncResult(it, UploadState.SYNC_FAILED)
                            }
                        }
                    }
                    if (res.failList.isNotEmpty()) {
                        res.failList.forEach { taskId ->
                            val file = pendingUploads.find { it.uploadPhoneTaskId == taskId }
                            file?.let {
                                syncingTaskIds.remove(it.uploadPhoneTaskId)
                                it.uploadSyncTime = System.currentTimeMillis()
                                it.uploadTaskState = UploadState.SYNC_FAILED
                                notifyStateChanged(it)
                                saveUploadRecord(it)
                            }
                        }
                    }
                    // Waits 5000 ms between rounds.
                    withIO { delay(5000) }
                }
                // Clearing pollScope after the list empties lets the next startPolling call start
                // a fresh loop.
                pollScope?.cancel()
                pollScope = null
            }
            // On an error the loop stops and pollScope is cleared; queued ids stay in
            // syncingTaskIds for the next startPolling call.
            pollScope?.catch {
                pollScope?.cancel()
                pollScope = null
            }
        }
    }

    /**
     * Removes the id from the queue first, then stamps the sync time, sets the state, notifies and
     * saves the matching entry, if one exists.
     */
    private fun applySyncResult(it: UploadTaskResult, state: Int) {
        syncingTaskIds.remove(it.taskId)
        val file = pendingUploads.find { item -> item.uploadPhoneTaskId == it.taskId }
        file?.let { item ->
            item.uploadSyncTime = System.currentTimeMillis()
            item.uploadTaskState = state
            notifyStateChanged(item)
            saveUploadRecord(item)
        }
    }
}
