/*
 * Shows one upload entry (icon, name, size, progress bar, and a status label with its icon) and
 * lets the user pause or resume the upload by tapping the status icon. setData fills the fixed
 * fields from an AppInfo or ImageInfo and keeps the UploadInfo. The view installs its listener on
 * that UploadInfo while attached to a window and removes it on detach. Each listener callback is
 * posted to the main-thread handler. Most redraw the status through updateStatusView, while
 * progress callbacks refresh the size, the bar and the uploading label. Taps act on the task
 * through its upload task or FileOssHelper, and the resulting state comes back through the same
 * listener.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.ImageInfo
import com.lormevio.qygf.bean.upload.AppInfo
import com.lormevio.qygf.bean.upload.OnUploadListener
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.bean.upload.UploadState
import com.lormevio.qygf.databinding.LayoutFileUploadBinding
import app.support.AppListUtils
import app.support.AppLogger
import app.ad.loadUrl
import app.ad.boldInVisible
import app.ad.boldVisible
import app.sdk.FileOssHelper

class FileUploadView : FrameLayout {

    /**
     * Stays null only until inflateLayout runs in a constructor; every access still goes through
     * ?. so a missing binding just skips that UI update.
     */
    private var binding: LayoutFileUploadBinding? = null
    /**
     * UI changes triggered by upload callbacks are posted here, so the listener may be invoked
     * from any thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        const val defaultCode = 0
    }


    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout()
    }

    /**
     * Set by setData and read by every callback and by the tap handler, so each decision uses the
     * object's current uploadTaskState.
     */
    private var uploadInfo: UploadInfo? = null

    /**
     * One listener instance per view; every callback except progress and success redraws through
     * refreshStatus.
     */
    private var listener =
        object : OnUploadListener {
            override fun onParsing() {
                refreshStatus()
            }

            override fun onParseFail() {
                refreshStatus()
            }

            override fun onSyncing() {
                refreshStatus()
            }

            override fun onProcess(uploaded: Long, total: Long) {
                // Progress ticks that arrive after a pause or failure are dropped, so they cannot
                // repaint a paused entry with the uploading icon and label.
                if (uploadInfo?.uploadTaskState == UploadState.PAUSED
                    || uploadInfo?.uploadTaskState == UploadState.FAILED
                ) {
                    return
                }
                mainHandler.post { updateProgressUi(this@FileUploadView) }

            }

            override fun onFail(clientException: ClientException?, serviceException: ServiceException?) {
                refreshStatus()
            }

            override fun onPause() {
                refreshStatus()
            }

            override fun onWaiting() {
                refreshStatus()
            }

            // Success draws nothing here; the view changes again only through the other callbacks
            // or a new setData.
            override fun onSuccess() = Unit

        }


    private fun updateProgressUi(target: FileUploadView) {
        target.binding?.tvUploadSize?.text = target.uploadInfo?.uploadPresentSizeStr
        // A null uploadInfo or percentage shows as 0.
        target.binding?.progressBar?.progress = target.uploadInfo?.uploadPresent?:0
        target.binding?.ivUploadStatus?.setImageResource(R.drawable.ic_upload_status_uploading)
        target.binding?.tvUploadStatus?.text = "正在上传"
    }

    private fun refreshStatus(){
        mainHandler.post { updateStatusView(this) }
    }

    private fun onStatusClick(target: FileUploadView, view: View) {
        // A tap in IN_PROGRESS cancels the running task, a tap in PAUSED or FAILED queues it
        // again, and taps in any other state do nothing.
        val state = target.uploadInfo?.uploadTaskState
        if (state == UploadState.IN_PROGRESS) {
            // Null when the view's context is not a LifecycleOwner; here it is only logged.
            val lifecycleOwner = target.context as? LifecycleOwner
            AppLogger.e("uploadFile pauseUpload${target.uploadInfo?.uploadFileName} lifecycleOwner = $lifecycleOwner")
            target.uploadInfo?.uploadTask?.let {
                it.cancel()
            }
        } else if (state == UploadState.PAUSED || state == UploadState.FAILED) {
            val lifecycleOwner = target.context as? LifecycleOwner
            AppLogger.e("uploadFile resumeUpload ${target.uploadInfo?.uploadFileName} lifecycleOwner = $lifecycleOwner")
            target.uploadInfo?.let {
                // The state becomes WAITING before notifying and saving, so the notification and
                // the saved record both carry the queued state before uploadNext is asked to start
                // work.
                it.uploadTaskState = UploadState.WAITING
                FileOssHelper.notifyStateChanged(it, null, null)
                FileOssHelper.saveUploadRecord(it)
                FileOssHelper.uploadNext(lifecycleOwner)
            }
        }
    }

    private fun bindStatusClick() {
        binding?.ivUploadStatus?.setOnClickListener { onStatusClick(this,it) }
    }

    private fun inflateLayout() {
        binding = LayoutFileUploadBinding.inflate(LayoutInflater.from(context), this, true)
    }


    /**
     * The listener is attached only while the view is in a window; onDetachedFromWindow clears it
     * so a removed view stops receiving callbacks.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        uploadInfo?.uploadListener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uploadInfo?.uploadListener = null
    }


    fun setData(uploadInfo: UploadInfo) {
        binding?.apply {
            tvInstanceName.text = uploadInfo.instanceName
            // Only AppInfo and ImageInfo fill the icon, name, size and version; any other
            // UploadInfo updates just the instance name.
            when(uploadInfo) {
                is AppInfo -> {
                    ivIcon.setImageDrawable(uploadInfo.apkIcon)
                    tvAppName.text = uploadInfo.apkName
                    tvUploadSize.text = uploadInfo.uploadPresentSizeStr
                    tvVersionName.text = uploadInfo.versionName
                    // The divider is hidden for apps and shown for images.
                    vDivider.boldInVisible()
                }
                is ImageInfo -> {
                    ivIcon.loadUrl(uploadInfo.localFilePath)
                    tvAppName.text = uploadInfo.fileName
                    tvUploadSize.text = AppListUtils.formatFileSize(uploadInfo.size)
                    tvVersionName.text = ""
                    vDivider.boldVisible()
                }
            }
        }
        // Stored before refreshStatus posts its redraw, so that redraw reads this entry; the click
        // listener is rebound on each call.
        this.uploadInfo = uploadInfo
        bindStatusClick()
        refreshStatus()
    }

    private fun updateStatusView(target: FileUploadView) {
        var tip = ""
        var resID:Int? = null
        // Each handled state sets a label, an icon and the bar; COMPLETED looks the same as
        // SYNCING, with progress 100 and the full size string.
        when(target.uploadInfo?.uploadTaskState) {
            UploadState.PAUSED, UploadState.FAILED->{
                tip = "已暂停"
                resID = R.drawable.ic_upload_status_pause
                target.binding?.apply {
                    progressBar.progress = target.uploadInfo?.uploadPresent?:0
                    tvUploadSize.text = target.uploadInfo?.uploadPresentSizeStr
                }
            }
            UploadState.COMPLETED, UploadState.SYNCING->{
                tip = "同步中"
                resID = R.drawable.ic_upload_status_syncing
                target.binding?.apply {
                    progressBar.progress = 100
                    tvUploadSize.text = target.uploadInfo?.uploadPresentFullSizeStr
                }
            }
            UploadState.WAITING, UploadState.PREPARING->{
                tip = "等待中"
                resID = R.drawable.ic_upload_status_wait
                target.binding?.apply {
                    progressBar.progress = target.uploadInfo?.uploadPresent?:0
                    tvUploadSize.text = target.uploadInfo?.uploadPresentSizeStr
                }
            }
            UploadState.PARSING->{
                tip = "解析中"
                resID = R.drawable.ic_upload_status_wait
                target.binding?.apply {
                    progressBar.progress = target.uploadInfo?.uploadPresent?:0
                    tvUploadSize.text = target.uploadInfo?.uploadPresentSizeStr
                }
            }
            else -> Unit
        }
        // Any other state, such as IN_PROGRESS, or a null uploadInfo leaves tip empty, so the
        // label is cleared while the icon keeps its last image.
        target.binding?.tvUploadStatus?.text = tip
        if (resID != null) {
            target.binding?.ivUploadStatus?.setImageResource(resID)
        }
    }
}
