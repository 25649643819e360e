/*
 * Binds AppInfo rows in the upload list and toggles their selection on tap, keeping the fragment's
 * apps list and total size in step. Each tap runs two guards before changing anything: the upload
 * limit, then a check for a matching upload already in progress.
 */
package app.phone.ui

import android.view.View
import toast.ToastUtils
import app.sdk.FileOssHelper
import app.ad.loadRoundCorner

import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.upload.AppInfo
import com.lormevio.qygf.databinding.ItemPhoneFileUploadAppBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * AppInfo 适配器配置
 * 处理应用文件项的绑定和交互逻辑
 */
internal class AppInfoAdapterSetup(
    private val phoneUpload: PhoneUploadFragment,
) : (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<AppInfo>(R.layout.item_phone_file_upload_app)
        adapter.onBind {
            val binding = getBindingOrNull<ItemPhoneFileUploadAppBinding>() ?: return@onBind
            val item = getModel<AppInfo>()
            binding.tvName.text = item.apkName
            // The icon is drawn with an 18dp corner radius.
            binding.ivLogo.loadRoundCorner(item.apkIcon, phoneUpload.dp(18))
            binding.tvSize.text = item.apkSizeStr
            binding.clRoot.isSelected = item.isChecked

            // The listener is set again on every bind, so it always captures the model and holder
            // currently shown in this row.
            binding.root.setOnClickListener {
                handleItemClick(item, this, binding, it)
            }
        }
    }

    /**
     * 处理项目点击，切换选中状态
     */
    private fun handleItemClick(
        item: AppInfo,
        holder: BindingAdapter.BindingViewHolder,
        binding: ItemPhoneFileUploadAppBinding,
        view: View,
    ) {
        // The instance code is copied first, because the in-progress check below compares against
        // it.
        item.instanceCode = phoneUpload.instanceCode
        // A new selection is refused once apps holds exactly uploadColumns entries. Unchecking an
        // already selected item always passes this check.
        if (!item.isChecked && phoneUpload.apps.size == phoneUpload.uploadColumns) {
            ToastUtils.show(
                StringBuilder("上传文件数量不能超过")
                    .append(phoneUpload.uploadColumns)
                    .append('个')
                    .toString()
            )
            return
        }

        // 检查该项是否正在上传
        val isInList: Boolean = FileOssHelper.pendingUploads.any {
            // An upload counts as pending only when the key, the instance code and the uploading
            // flag all match.
            it.key == item.key && it.isUploading && item.instanceCode == it.instanceCode
        }
        if (isInList) {
            ToastUtils.show("该文件正在上传中，请勿重复上传")
            return
        }

        // 更新选中状态
        item.pos = holder.layoutPosition
        item.uploadStartTime = System.currentTimeMillis()
        item.isChecked = !item.isChecked
        binding.clRoot.isSelected = item.isChecked

        // 维护待上传列表
        if (item.isChecked && !phoneUpload.apps.contains(item)) {
            phoneUpload.apps.add(item)
        } else {
            phoneUpload.apps.remove(item)
        }
        // The total is recomputed only after the list has changed, so it matches the final
        // selection.
        phoneUpload.updateTotalSize()
    }
}
