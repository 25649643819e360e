/*
 * A fragment that shows the phones of one grade, taken from its arguments, and keeps a shared
 * selection in step with them. Refreshing is handed to PhoneGoodsRefreshLambda, and it is
 * triggered again on every resume. Checkbox changes in the list and the select-all toggle both act
 * on the isChecked flags in phoneList. updateSelectAll then copies the checked phones into the
 * host PhoneOperationActivity and sets its select-all box.
 */
package app.phone.ui

import app.ad.ImageLoader
import app.ad.NullSafeStrings
import app.ad.multiSelectBindPhoneStyle
import com.drake.brv.utils.bindingAdapter
import app.base.BaseBindingFragment
import com.drake.brv.utils.setModels
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withMain
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.FragmentPhoneGoodsBinding
import com.lormevio.qygf.ui.act.PhoneOperationActivity

class PhoneGoodsFragment : BaseBindingFragment<FragmentPhoneGoodsBinding>() {

    var phone: PhoneInstance? = null
    var phoneGoodsLevel = ""
    var phoneList = mutableListOf<PhoneInstance>()
    var sortOrder = ""

    companion object {}

    override fun initView() {
        phoneGoodsLevel = NullSafeStrings.orEmpty(arguments?.getString("phone_goods_level"))
        val imageUrl = NullSafeStrings.orEmpty(arguments?.getString("phone_goods_level_img"))
        binding.state.setEmptyLayout(R.layout.layout_phone_list_empty)
        ImageLoader.load(binding.ivGoodsDesc, imageUrl)

        // 列表勾选变化时同步全选状态
        binding.rvList.multiSelectBindPhoneStyle {
            updateSelectAll()
        }

        // Each refresh loads this grade's phones from the server.
        binding.state.onRefresh(PhoneGoodsRefreshLambda(this))
    }

    /**
     * 根据勾选状态更新全选框
     */
    fun updateSelectAll() {
        // With no phones there is nothing to sync, so the activity's selection and checkbox are
        // left as they were.
        if (phoneList.isEmpty()) {
            return
        }
        activity?.let {
            // Only a PhoneOperationActivity host holds the shared selection and the select-all
            // box; any other host is ignored.
            if (it is PhoneOperationActivity) {
                val selectedPhones = arrayListOf<PhoneInstance>()
                phoneList.forEach { instance -> if (instance.isChecked) selectedPhones.add(instance) }
                it.selectedPhones = selectedPhones
                // Select-all is checked only when every phone is checked: 3 of 3 gives true, 2 of
                // 3 gives false.
                val checked =
                    selectedPhones.size == phoneList.size && it.selectedPhones.isNotEmpty()
                it.mViewBind.cbAll.isChecked = checked
            }
        }
    }

    /** Checks or unchecks every phone of this grade. */
    fun toggleSelectAll(checked: Boolean) {
        phoneList.forEach { it.isChecked = checked }
        // Every row is redrawn so that the checkboxes show the new flags before the activity is
        // synced.
        binding.rvList.bindingAdapter.notifyDataSetChanged()
        updateSelectAll()
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on each resume, and select-all is then recomputed from the current
        // flags.
        binding.state.refreshing()
        updateSelectAll()
    }

}
