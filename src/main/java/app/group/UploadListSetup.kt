/*
 * Configures a BRV BindingAdapter to show UploadInfo models with the item_file_uploading layout.
 * Each bind obtains an ItemFileUploadingBinding, passes the model to its upload view and wires a
 * throttled delete. The delete removes the row, updates the title count and the empty state on the
 * screen binding, then cancels that item's upload.
 */
package app.group

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ad.clickThrottled
import app.ad.show
import app.sdk.FileOssHelper
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.mutable
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.databinding.ActivityFileUploadStatusBinding
import com.lormevio.qygf.databinding.ItemFileUploadingBinding
import java.lang.reflect.InvocationTargetException
import kotlin.reflect.typeOf

class UploadListSetup(private val binding: ActivityFileUploadStatusBinding) :
    (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(setup: BindingAdapter, rv: RecyclerView) {
        setup.interfacePool[typeOf<UploadInfo>()] = {
            R.layout.item_file_uploading
        }
        setup.onBind {
            var uploadBinding: ItemFileUploadingBinding? = null
            // The binding is created once per view holder by reflectively calling the generated
            // static bind(View) with a null receiver. It is then cached in viewBinding, so later
            // binds of the same holder reuse it.
            if (viewBinding == null) {
                try {
                    val bindMethod = ItemFileUploadingBinding::class.java.getMethod(
                        "bind",
                        View::class.java
                    )
                    uploadBinding = bindMethod.invoke(
                        null,
                        itemView
                    ) as? ItemFileUploadingBinding

                    viewBinding = uploadBinding
                } catch (e: InvocationTargetException) {
                    // binding stays null, item is skipped
                }
            } else {
                // as? yields null when a cached binding of another type is present, and the item
                // is then left unbound.
                uploadBinding = viewBinding as? ItemFileUploadingBinding
            }

            if (uploadBinding == null) {
                return@onBind
            }
            val info = getModel<UploadInfo>()
            uploadBinding.fileUploadView.setData(info)
            uploadBinding.flDelete.clickThrottled(500L) {
                // layoutPosition is read at click time, not at bind time, so it points at the
                // row's current position.
                binding.rvList.mutable.removeAt(layoutPosition)
                binding.rvList.bindingAdapter.notifyDataSetChanged()
                // The title shows the remaining count, for example "正在上传(2)" after deleting one of
                // three rows.
                binding.tvUploadTitle.text = "正在上传(${binding.rvList.mutable.size})"
                if (binding.rvList.bindingAdapter.itemCount == 0) {
                    binding.clListEmpty.show()
                }
                // info is the model captured at bind time, and its upload is cancelled only after
                // the list and the title have been updated.
                FileOssHelper.cancelUpload(info)
            }
        }

    }
}
