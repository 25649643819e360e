/*
 * Handles an upload whose status changed. It moves the upload, matched by uploadId, from the
 * in-progress list to the front of the history list, then refreshes both titles, both adapters and
 * the empty views. Both lists are held by reference and mutated in place.
 */
package app.group

import com.drake.brv.utils.bindingAdapter
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.ui.act.PhoneFileUploadStatusActivity
import app.ad.hide
import app.ad.show

/**
 * 上传任务状态更新的回调:在主线程刷新"正在上传"与"历史记录"两个列表。
 */
class UploadStatusUpdater(
    private val act: PhoneFileUploadStatusActivity,
    private val uploadInfoList: MutableList<UploadInfo>,
    private val uploadCompleteList: MutableList<UploadInfo>
) : (UploadInfo) -> Unit {

    override fun invoke(upload: UploadInfo) {
        // All list mutation and view work goes through runOnUiThread, so it happens on the main
        // thread no matter which thread calls invoke.
        act.runOnUiThread {
            updateUploadLists(uploadInfoList, act, uploadCompleteList, upload)
        }
    }

    private companion object {
        fun isSameUpload(upload: UploadInfo, info: UploadInfo): Boolean =
            info.uploadId == upload.uploadId

        fun updateUploadLists(
            uploadInfoList: MutableList<UploadInfo>,
            act: PhoneFileUploadStatusActivity,
            uploadCompleteList: MutableList<UploadInfo>,
            upload: UploadInfo
        ) {
            uploadInfoList.removeIf { UploadStatusUpdater.isSameUpload(upload, it) }
            act.mViewBind.tvUploadTitle.text =
                "正在上传(${uploadInfoList.size})"
            if (uploadInfoList.size == 0) {
                act.mViewBind.clListEmpty.show()
            }

            val found = uploadCompleteList.find { it.uploadId == upload.uploadId }
            // An upload already in history is not added twice. For example, with 2 in progress and
            // 3 in history, a new id gives the titles (1) and (4).
            if (found == null) {
                uploadCompleteList.add(0, upload)
            }
            act.mViewBind.tvUploadCompleteTitle.text =
                "历史记录(${uploadCompleteList.size})"

            act.mViewBind.rvList.bindingAdapter.notifyDataSetChanged()
            act.mViewBind.rvCompleteList.bindingAdapter.notifyDataSetChanged()
            if (act.mViewBind.rvCompleteList.bindingAdapter.itemCount > 0) {
                act.mViewBind.clCompleteListEmpty.hide()
            }
        }
    }
}
