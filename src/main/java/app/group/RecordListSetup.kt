/*
 * Sets up the history list adapter to render UploadInfo rows with the upload-record layout. Each
 * row's model goes to its sync view. A throttled delete button removes the row from the adapter's
 * mutable list, updates the count title, shows the empty state when nothing remains and drops the
 * record from FileOssHelper. The activity binding is passed down so the click handler can reach
 * that list, title and empty view.
 */
package app.group

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.mutable
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.databinding.ActivityFileUploadStatusBinding
import com.lormevio.qygf.databinding.ItemFileUploadRecordBinding
import app.ad.show
import app.ad.setThrottledClick
import app.sdk.FileOssHelper
import java.lang.reflect.InvocationTargetException

/**
 * 历史记录列表的适配器配置:条目展示上传信息,点击删除按钮移除该记录。
 */
class RecordListSetup(private val binding: ActivityFileUploadStatusBinding) :
    (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        setup.addInterfaceType<UploadInfo> { R.layout.item_file_upload_record }
        setup.onBind(RecordItemBinder(binding))
    }

    /** 绑定条目;条目尚无 ViewBinding 时通过反射调用 bind 创建并缓存。 */
    private class RecordItemBinder(private val binding: ActivityFileUploadStatusBinding) :
        (BindingAdapter.BindingViewHolder) -> Unit {
        override fun invoke(holder: BindingAdapter.BindingViewHolder) {
            // The row binding is made once per holder through the generated static bind(View) and
            // cached in viewBinding, so a recycled holder reuses it. If bind fails with
            // InvocationTargetException or the result is not this binding type, the method returns
            // and the row stays unbound.
            val itemBinding = (if (holder.viewBinding == null) {
                try {
                    (ItemFileUploadRecordBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as? ItemFileUploadRecordBinding)
                        .also { holder.viewBinding = it }
                } catch (e: InvocationTargetException) {
                    null
                }
            } else {
                holder.viewBinding as? ItemFileUploadRecordBinding
            }) ?: return
            val model = holder.getModel<UploadInfo>()
            itemBinding.run {
                fileSyncView.setData(model)
                flDelete.setThrottledClick(500L, RecordDeleteClick(binding, holder, model))
            }
        }

        private class RecordDeleteClick(
            private val binding: ActivityFileUploadStatusBinding,
            private val holder: BindingAdapter.BindingViewHolder,
            private val model: UploadInfo,
        ) : (android.view.View) -> Unit {
            override fun invoke(v: android.view.View) {
                // layoutPosition is read when the click happens, not at bind time, so it points at
                // the row's current place after earlier deletions.
                binding.rvCompleteList.mutable.removeAt(holder.layoutPosition)
                binding.rvCompleteList.bindingAdapter.notifyDataSetChanged()
                binding.tvUploadCompleteTitle.text = "历史记录(${binding.rvCompleteList.mutable.size})"
                // This only ever shows the empty view. For example, deleting the sole remaining
                // record makes itemCount 0 and reveals it.
                if (binding.rvCompleteList.bindingAdapter.itemCount == 0) {
                    binding.clCompleteListEmpty.show()
                }
                FileOssHelper.removeUpload(model);
            }
        }
    }
}
