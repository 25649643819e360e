/*
 * Shows one upload entry: icon, name, instance name, status text and completion time. setData
 * fills the views and stores the UploadInfo. The status text is refreshed on the main thread at
 * that point and again whenever the SyncListener reports success or failure. The listener is set
 * on the stored UploadInfo when the view attaches to a window and cleared when it detaches.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lormevio.qygf.bean.ImageInfo
import com.lormevio.qygf.bean.upload.AppInfo
import com.lormevio.qygf.bean.upload.OnSyncListener
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.bean.upload.UploadState
import com.lormevio.qygf.databinding.LayoutFileSyncBinding
import app.ad.ImageLoader

class FileSyncView : FrameLayout {

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initBinding()
    }

    /**
     * Every constructor inflates this binding and attaches it to this view, so it is non-null
     * after construction.
     */
    private var binding: LayoutFileSyncBinding? = null

    private fun initBinding() {
        binding = LayoutFileSyncBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private var uploadInfo: UploadInfo? = null

    private val handler = Handler(Looper.getMainLooper())

    private fun refreshStatus() {
        // Posting to the main looper means sync callbacks from any thread still touch the views on
        // the UI thread.
        handler.post { updateStatusViews() }
    }

    private fun updateStatusViews() {

        // SYNCING, COMPLETED and PARSING all show the in-progress text. A null uploadInfo or any
        // other state shows empty text.
        binding?.tvUploadStatus?.text = when (uploadInfo?.uploadTaskState) {
            UploadState.SYNCING, UploadState.COMPLETED, UploadState.PARSING -> {
                // 上传中
                "上传中"
            }

            UploadState.SYNC_COMPLETED -> {
                // 上传成功
                "上传成功"
            }

            UploadState.SYNC_FAILED -> {
                // 上传失败
                "上传失败"
            }

            else -> {
                // 未知
                ""
            }
        }

        binding?.tvUploadCompleteTime?.text = uploadInfo?.uploadCompleteTimeStr
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // setData does not register the listener itself, so only the UploadInfo present at attach
        // time receives it.
        uploadInfo?.syncListener = syncListener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uploadInfo?.syncListener = null
    }

    var syncListener: SyncListener = SyncListener()

    fun setData(uploadInfo: UploadInfo) {
        binding?.run {
            // Other UploadInfo types leave the icon and name views as they were.
            if (uploadInfo is AppInfo) {
                // 是app
                ivIcon.setImageDrawable(uploadInfo.apkIcon)
                tvAppName.text = uploadInfo.apkName
            } else if (uploadInfo is ImageInfo) {
                // 是图片
                ImageLoader.load(ivIcon, uploadInfo.localFilePath)
                tvAppName.text = uploadInfo.fileName
            }

            tvInstanceName.text = uploadInfo.instanceName
            tvUploadCompleteTime.text = uploadInfo.uploadCompleteTimeStr
        }
        this.uploadInfo = uploadInfo
        refreshStatus()
    }

    inner class SyncListener : OnSyncListener {
        override fun onSyncSuccess() {
            refreshStatus()
        }

        override fun onSyncFail() {
            refreshStatus()
        }
    }
}
