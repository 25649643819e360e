/*
 * Lets the user pick apps to upload to one cloud phone instance, whose code, name and supplier id
 * arrive in arguments built by createBundle. apps holds the current selection, and updateTotalSize
 * shows its summed size. The throttled upload button leads to startUpload. startUpload stamps each
 * selected app with the instance data and the auto-install flag, hands copies to FileOssHelper,
 * opens the upload status screen and then clears the selection.
 */
package app.phone.ui

import android.content.Context
import android.content.Intent
import app.ad.NullSafeStrings
import app.ad.ViewUtils
import app.base.BaseBindingFragment
import app.sdk.FileOssHelper
import app.support.AppListUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.lormevio.qygf.bean.upload.AppInfo
import com.lormevio.qygf.bean.upload.deepCopy
import com.lormevio.qygf.databinding.FragmentPhoneUploadBinding
import com.lormevio.qygf.ui.act.PhoneFileUploadStatusActivity

class PhoneUploadFragment : app.base.BaseBindingFragment<FragmentPhoneUploadBinding>() {

    var supplierId = 0
    var apps = arrayListOf<AppInfo>()
    var instanceCode = ""
    var instanceName = ""
    var uploadColumns = 3

    override fun initView() {
        // These keys must match the ones written by createBundle; a missing string becomes empty
        // through nullToEmpty.
        instanceCode = app.ad.NullSafeStrings.nullToEmpty(arguments?.getString("params_key_phone_code"))
        instanceName = app.ad.NullSafeStrings.nullToEmpty(arguments?.getString("params_key_phone_name"))
        // A missing supplier id, or missing arguments, gives 0.
        supplierId = arguments?.getInt("params_key_phone_supplier_id") ?: 0
        // Returns before any view setup when the fragment has no context.
        val context = context ?: return
        binding.apply {
            // Auto-install starts selected; startUpload turns this state into "1" or "0".
            clAutoInstall.isSelected = true

            rvList.grid(4).setup(AppInfoAdapterSetup(this@PhoneUploadFragment))
            rvList.isNestedScrollingEnabled = false

            // Repeated taps within 500 ms are throttled.
            ViewUtils.throttleClick(tvUpload, 500L, UploadButtonClick(this@PhoneUploadFragment, context))

            ViewUtils.throttleClick(clAutoInstall, 500L) {
                clAutoInstall.isSelected = !clAutoInstall.isSelected
            }
            state.onRefresh(PhoneUploadRefreshLambda(requireContext(), this)).showLoading()
        }
    }

    fun updateTotalSize() {
        // Sums apkSize over the selection; for example, 1048576 + 2097152 bytes passes 3145728 to
        // formatFileSize, and the result is prefixed with 已选. An empty selection shows blank text.
        val selectedInfo = if (apps.isNotEmpty()) {
            var totalSize = 0L
            apps.forEach {
                totalSize += it.apkSize
            }
            val sizeText = AppListUtils.formatFileSize(totalSize)
            "已选$sizeText"
        } else {
            ""
        }
        binding.tvTotalFileSize.text = selectedInfo
    }

    companion object {

        fun createBundle(phoneCode: String, phoneName: String, phoneSupplierId: Int) = app.ad.bundleOf(
            "params_key_phone_code" to phoneCode,
            "params_key_phone_name" to phoneName,
            "params_key_phone_supplier_id" to phoneSupplierId
        )

        /**
         * 开始上传
         */
        fun startUpload(fragment: PhoneUploadFragment, context: Context) {
            val isAutoInstall = if (fragment.binding.clAutoInstall.isSelected) "1" else "0"
            fragment.apps.forEach {
                it.isAutoInstall = isAutoInstall
                it.instanceCode = fragment.instanceCode
                it.instanceName = fragment.instanceName
                it.supplierId = fragment.supplierId
            }
            // A new list of copies goes to the upload helper, so clearing apps afterwards does not
            // empty the queued list.
            val uploadList = fragment.apps.map { it.deepCopy() }.toMutableList()
            FileOssHelper.preloadUploadList(uploadList)
            context.startActivity(Intent(context, PhoneFileUploadStatusActivity::class.java))
            // Each app is unchecked and its row, found by pos, is redrawn before the list is
            // cleared; the size text then goes blank.
            fragment.apps.forEach {
                it.isChecked = false
                fragment.binding.rvList.bindingAdapter.notifyItemChanged(it.pos)
            }
            fragment.apps.clear()
            fragment.updateTotalSize()
        }

    }

}
