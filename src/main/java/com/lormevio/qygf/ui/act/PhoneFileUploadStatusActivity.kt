/*
 * Shows the transfer list by splitting FileOssHelper.pendingUploads into in-progress and history
 * lists by UploadState. Each list is sorted and bound to its own RecyclerView under a collapsible
 * header. The same two list objects are given to UploadStatusUpdater, which is set as
 * FileOssHelper.syncCallback, so the adapters and the callback share them. Only after that
 * callback is installed does the activity start sync for completed local items, resume polling if
 * sync task ids remain, and ask FileOssHelper for the next upload.
 */
package com.lormevio.qygf.ui.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.bean.upload.UploadState
import com.lormevio.qygf.databinding.ActivityFileUploadStatusBinding
import com.lormevio.qygf.widgets.SwipeItemLayout
import app.group.ToggleListClick
import app.group.ToggleCompleteListClick
import app.group.UploadListSetup
import app.group.RecordListSetup
import app.group.UploadStatusUpdater
import app.ad.setDebounceClick
import app.ad.visible
import app.sdk.FileOssHelper
import app.sdk.ComparatorByState
import app.sdk.ComparatorByTime
import app.sdk.ComparatorByStateDesc

class PhoneFileUploadStatusActivity : BasicTitleVBActivity<ActivityFileUploadStatusBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context, PhoneFileUploadStatusActivity::class.java
                )
            )
        }
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("传输列表")

        val uploads = FileOssHelper.pendingUploads
        val uploadStateFilter = mutableListOf<UploadInfo>().apply {
            for (item in uploads) {
                // The split depends on UploadState ordering: states at or before SYNCING count as
                // in progress, and later states go to history, so each item lands in exactly one
                // list.
                if (item.uploadTaskState <= UploadState.SYNCING) {
                    add(item)
                }
            }
        }.toMutableList()
        // Sorting is skipped for zero or one item.
        if (uploadStateFilter.size > 1){
            uploadStateFilter.sortWith(ComparatorByStateDesc())
        }

        val historys = FileOssHelper.pendingUploads
        val historyFilter = mutableListOf<UploadInfo>().apply {
            for (item in historys) {
                if (item.uploadTaskState > UploadState.SYNCING) {
                    add(item)
                }
            }
        }.let { list ->
            if (list.isNotEmpty()) list.sortedWith(
                ComparatorByTime(ComparatorByState())
            )
            else list
        }.toMutableList()

        mViewBind.apply {
            // Counts are taken once, when the screen opens.
            tvUploadTitle.text = "正在上传(${uploadStateFilter.size})"
            tvUploadCompleteTitle.text = "历史记录(${historyFilter.size})"
            // Both arrows start at 90 degrees. rotateArrow turns them relative to that, so 90 - 90
            // gives 0, and 0 + 90 returns to 90.
            ivArrow.rotation = 90f
            ivArrow2.rotation = 90f
            clTitle.setDebounceClick(500L, listener = ToggleListClick(
                binding = mViewBind,
                activity = this@PhoneFileUploadStatusActivity
            ))
            clCompleteTitle.setDebounceClick(500L, listener = ToggleCompleteListClick(
                binding = mViewBind,
                activity = this@PhoneFileUploadStatusActivity
            ))
            // Empty views are only shown here, based on the lists at open time, and are not hidden
            // again here.
            if (uploadStateFilter.isEmpty()){
                clListEmpty.visible()
            }
            if (historyFilter.isEmpty()){
                clCompleteListEmpty.visible()
            }
            rvList.addOnItemTouchListener(SwipeItemLayout.SwipeTouchListener(this@PhoneFileUploadStatusActivity))
            // models is the same uploadStateFilter instance later passed to UploadStatusUpdater.
            rvList.linear().setup(UploadListSetup(this@apply)).models = uploadStateFilter
            rvCompleteList.addOnItemTouchListener(SwipeItemLayout.SwipeTouchListener(this@PhoneFileUploadStatusActivity))
            rvCompleteList.linear().setup(RecordListSetup(this@apply)).models = historyFilter
        }
        FileOssHelper.syncCallback = UploadStatusUpdater(
            uploadInfoList = uploadStateFilter,
            uploadCompleteList = historyFilter,
            act = this
        )
        val completeSyncList = FileOssHelper.pendingUploads
        val completeSyncFilter = mutableListOf<UploadInfo>().apply {
            for (item in completeSyncList) {
                // Only completed items that are also marked isFromLocal get a sync started.
                if (item.uploadTaskState == UploadState.COMPLETED && item.isFromLocal){
                    add(item)
                }
            }
        }
        if (completeSyncFilter.isNotEmpty()){
            completeSyncFilter.forEach {
                FileOssHelper.startSyncInstance(
                    it,
                    this
                )
            }
        }

        if (FileOssHelper.syncingTaskIds.isNotEmpty()) {
            FileOssHelper.startPolling(this)
        }
        FileOssHelper.uploadNext(this)
    }
    /**
     * Turns the arrow by +90 degrees when isUp is true and by -90 otherwise, animated over 200 ms.
     */
    fun rotateArrow(imageView: ImageView, isUp: Boolean) {
        val targetRotation = if (isUp) 90f else -90f
        imageView.animate().rotationBy(targetRotation).setDuration(200).start()
    }
}
