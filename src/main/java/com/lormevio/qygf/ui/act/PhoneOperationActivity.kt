/*
 * Builds a batch-operation screen once VIP levels arrive. It creates one PhoneGoodsFragment per
 * level, shown in a view pager that is tied to a tab view. A select-all box forwards to the
 * fragment on the current page, and reset and restart buttons use throttled click listeners.
 * selectedPhones holds the current selection, and checkPhoneSelected tests it before an action.
 */
package com.lormevio.qygf.ui.act

import androidx.fragment.app.Fragment
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVipLevelActivity
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.bean.TabBean
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.PhoneVipLevel
import com.lormevio.qygf.databinding.ActivityOperationBinding
import app.phone.ui.PhoneGoodsFragment
import app.ad.ViewUtils
import app.ad.bundleOf
import app.group.PhoneOperationSortPopup
import app.group.ResetOperationClickListener
import app.group.RestartOperationClickListener
import pager.FragmentListAdapter
import com.lormevio.qygf.widgets.tablayout.TabEntity
import toast.ToastUtils

class PhoneOperationActivity : BasicVipLevelActivity<ActivityOperationBinding>() {
    companion object {
        // Shows a hint and returns false when no phone has been selected
        @JvmStatic
        fun checkPhoneSelected(activity: PhoneOperationActivity): Boolean {
            // An empty selection shows a hint and returns false, while any selection of one or
            // more phones returns true.
            if (activity.selectedPhones.isEmpty()) {
                ToastUtils.show("请选择设备")
                return false
            }
            return true
        }
    }

    val fragmentList = ArrayList<Fragment>()
    private val tabList: List<TabEntity> =  mutableListOf(TabBean("VIP"), TabBean("GVIP"), TabBean("KVIP"))
    /**
     * There are two sort entries, with "ASC" checked at first and "DESC" unchecked.
     */
    var menuList: List<MenuCheckBean> =  mutableListOf(
        MenuCheckBean(0, "按设备时长升序", "ASC", true),
        MenuCheckBean(0, "按设备时长降序", "DESC", false)
    )

    override fun onLevelsLoaded(vipLevelList: List<PhoneVipLevel>) {
        title("批量操作")
        rightIcon(R.drawable.ic_phone_sort, PhoneOperationSortPopup(this))
        mViewBind.run {
            tabHorizontalView.setData(vipLevelList)

            val adapter = FragmentListAdapter(this@PhoneOperationActivity)
            // Fragments are added in the same order as vipLevelList, so each index in fragmentList
            // equals its pager position.
            vipLevelList.forEach {
                val levelName = it.gradeName
                val levelImage = it.settingImage
                val fragment = PhoneGoodsFragment().apply {
                    arguments = bundleOf(
                        "phone_goods_level" to levelName,
                        "phone_goods_level_img" to levelImage
                    )
                }
                fragmentList.add(fragment)
            }
            adapter.setList(fragmentList)

            viewPager.setAdapter(adapter)
            tabHorizontalView.setViewPager(viewPager)

            cbAll.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) {
                    return@setOnCheckedChangeListener
                }
                // Takes the fragment at the pager's current position and stops if it is not a
                // PhoneGoodsFragment.
                val fragment = fragmentList[viewPager.currentItem] as? PhoneGoodsFragment ?: return@setOnCheckedChangeListener
                fragment.toggleSelectAll(isChecked)
            }

            // Taps within 500 ms of the last one are throttled, and the restart button below works
            // the same way.
            ViewUtils.setThrottledClick(tvReset, 500L, ResetOperationClickListener(this@PhoneOperationActivity))

            ViewUtils.setThrottledClick(tvRestart, 500L, RestartOperationClickListener(this@PhoneOperationActivity))
        }
    }

    /**
     * Starts empty, so checkPhoneSelected fails until a selection is assigned.
     */
    var selectedPhones: List<PhoneInstance> = emptyList()
}
