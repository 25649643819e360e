/*
 * Horizontal tab strip built on a RecyclerView, with each item set up by TabHorizontalSetup.
 * setData supplies the PhoneVipLevel items. setSelectIndex scrolls to a tab, then clicks its item
 * view on a later frame and records the index. setViewPager links the strip both ways with a
 * ViewPager2: page changes select tabs, and tab selections change pages. selectIndex,
 * indicatorView and selectListener are public fields that code outside this class reads and
 * writes.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.widget.TabHorizontalSetup
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lormevio.qygf.bean.res.PhoneVipLevel
import com.lormevio.qygf.databinding.LayoutTabHorizontalBinding
import app.support.AppLogger

class TabHorizontalView : FrameLayout {

    private var binding: LayoutTabHorizontalBinding? = null

    /**
     * Starts at -1, so the first setSelectIndex call with any index is not skipped.
     */
    @JvmField
    var selectIndex: Int = -1

    /** The tab view shown enlarged as selected; null before the first selection. */
    @JvmField
    var indicatorView: View? = null

    //事件回调
    @JvmField
    var selectListener: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        setupRecycler()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupRecycler()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupRecycler()
    }

    private fun setupRecycler() {
        binding = LayoutTabHorizontalBinding.inflate(LayoutInflater.from(context), this, true)
        // Lays the list out horizontally and hands item binding and clicks to TabHorizontalSetup,
        // giving it both this view and the binding.
        binding?.rvList?.linear(RecyclerView.HORIZONTAL)?.setup(TabHorizontalSetup(this@TabHorizontalView, binding!!))?.models
    }

    fun getSelectIndex() = selectIndex

    fun setData(list: List<PhoneVipLevel>) {
        binding?.rvList?.models = list
    }

    /**
     * 设置选中项
     * @param index Int 需要选中的项
     */
    fun setSelectIndex(index: Int) {
        // Re-selecting the current index does nothing. This also ends the loop between the pager
        // callback and the tab listener.
        if (selectIndex != index) {
            // Indexes at or beyond the item count are only logged.
            if (index < (binding?.rvList?.models?.size ?: 0)) {
                binding?.rvList?.scrollToPosition(index)
                // Posted so the scroll has laid out the target item before findViewByPosition
                // looks it up.
                binding?.rvList?.post {
                    selectTabAt(this, index)
                }
            } else {
                AppLogger.log("setSelectIndex index out of bounds")
            }
        }
    }

    /**
     * 增加tab选项单击回调
     *
     * @param listener 选中回调函数 (position) -> { }
     */
    fun setSelectListener(listener: (Int) -> Unit) {
        selectListener = listener
    }

    /**
     * 与ViewPager2绑定支持左右滑动
     */
    fun setViewPager(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setSelectIndex(position)
            }
        })
        // Together with the page callback above, this keeps the pager and tabs in sync in both
        // directions.
        setSelectListener(ViewPagerSelector(viewPager))
    }

    companion object {
        private fun selectTabAt(tabView: TabHorizontalView, index: Int) {
            val view =
                tabView.binding?.rvList?.layoutManager?.findViewByPosition(index)
            // If the item view is not laid out, no click happens, but selectIndex is still updated
            // below.
            view?.performClick()
            tabView.selectIndex = index
        }
    }

    private class ViewPagerSelector(private val viewPager: ViewPager2) :
        (Int) -> Unit {
        override fun invoke(position: Int) {
            // Only changes the page when it differs, so a selection that came from the pager does
            // not set currentItem again.
            if (position != viewPager.currentItem) {
                viewPager.currentItem = position
            }
        }
    }
}
