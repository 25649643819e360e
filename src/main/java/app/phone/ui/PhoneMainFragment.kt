/*
 * Shows the user's phone instances in one of two forms. One is a swipeable pager with one fragment
 * per instance, where neighbouring pages are scaled down. The other is a grid whose column count
 * follows displayModelId. Resuming calls refreshPage, which fires the refresh callback registered
 * in setupViews, and pausing stops PhoneStatusPoller. refreshPages rebuilds the fragments from
 * instances and shows the pager. updateGridLayout hides the pager and shows the grid. The helper
 * classes receive this fragment and work on its shared fields: instances, fragments and
 * displayModelId.
 */
package app.phone.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.lormevio.qygf.bean.DisplayMenuBean
import com.lormevio.qygf.bean.MenuGroupCheckBean
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import pager.ReplaceableFragmentAdapter
import app.sdk.PhoneStatusPoller
import app.support.JsonUtils
import app.support.KeyValueStore
import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.grid
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.FragmentPhoneMainBinding

class PhoneMainFragment : BaseBindingFragment<FragmentPhoneMainBinding>() {

    /**
     * Pages are scaled between minScale at one full page away and maxScale when centred.
     */
    val maxScale = 1.0f
    val minScale = 0.88f
    /**
     * These starting values match display mode 1, which uses 3 columns with 12dp spacing.
     */
    var spanCount = 3
    var spacing = dp(12)
    var filter: String = ""
    var instances: MutableList<PhoneInstance> = mutableListOf()
    var fragments = arrayListOf<Fragment>()
    var groupItems = arrayListOf<MenuGroupCheckBean>()

    var displayMenus: ArrayList<DisplayMenuBean>? = null

    // 显示模式：1=大图，2=中图，3=小图
    var displayModelId: Int = 1

    override fun onPause() {
        super.onPause()
        // Polling runs only while the fragment is visible and restarts through the refresh
        // triggered on resume.
        PhoneStatusPoller.stopPolling()
    }

    override fun onResume() {
        super.onResume()
        refreshPage()
    }

    /**
     * 刷新页面
     */
    fun refreshPage() {
        // Starting the refresh runs the onRefresh callback set in setupViews, which reloads the
        // data.
        binding.page.refreshing()
    }

    /**
     * 刷新所有手机实例 Fragment
     */
    fun refreshPhoneFragments() {
        // Only PhoneInstanceFragment pages whose binding exists are redrawn. Add-card pages and
        // pages without a view are skipped.
        fragments.forEach {
            if (it is PhoneInstanceFragment) {
                it.binding?.let { pageBinding ->
                    pageBinding.phoneView.updateScreen(it.phoneInstance)
                }
            }
        }
    }


    override fun setupViews() {

        // 从KV存储中读取上次保存的显示模式
        displayModelId = KeyValueStore.get().prefs.getInt("params_display_model_id", 1)

        // 初始化 RecyclerView 网格布局和 ViewPager2
        binding.rvList.grid(spanCount)
            .dividerSpace(spacing, DividerOrientation.GRID)
            .setup(PhoneAdapterSetup(this))
        setupViewPager()


        // 设置页面刷新回调
        binding.page.setEnableLoadMore(false)
        binding.page.onRefresh(RefreshGroupListAction(this))

        // 设置点击事件监听器
        clickWithDelay(binding.clAll, 500L, block = PhoneGroupPickClick(this@PhoneMainFragment,binding))
        clickWithDelay(binding.ivMenu, 500L, block = PhoneMenuPopupListener(this@PhoneMainFragment,binding))
        clickWithDelay(binding.ivRefresh, 500L, block = PhoneMainRefreshClick(this@PhoneMainFragment))
        clickWithDelay(binding.tvRenew, 500L, block = EmptyClickListener)
        clickWithDelay(binding.ivBack, 500L, block = PhoneMainBackClick(this@PhoneMainFragment))
    }

    /**
     * 设置 ViewPager 和页面转换动画
     */
    fun setupViewPager() {
        val pagerAdapter = ReplaceableFragmentAdapter(this)
        val viewPager = binding.viewPager2
        // One page is kept alive on each side of the current page.
        viewPager.offscreenPageLimit = 1
        // The inner RecyclerView is the first child of ViewPager2. A 36dp side padding with
        // clipToPadding off lets the neighbouring pages show at the edges.
        val rv = viewPager.getChildAt(0) as RecyclerView
        val padding = dp(36)
        rv.setPadding(padding, 0, padding, 0)
        rv.clipToPadding = false
        binding.viewPager2.setPageTransformer { page, position -> applyPageTransform(page, position) }
        viewPager.adapter = pagerAdapter
    }

    /**
     * 应用缩放式页面转换动画
     * @param page 页面视图
     * @param positionOffset 位置偏移（-1 到 1）
     */
    fun applyPageTransform(page: View, positionOffset: Float) {
        var position = positionOffset
        position = position.coerceAtLeast(-1f)
        position = position.coerceAtMost(1f)
        // Offset is 1 at the centre and falls to 0 at one page away. For example, a position of
        // 0.5 gives an offset of 0.5 and a scale of 0.88 + 0.12 × 0.5 = 0.94.
        val offset = if (position < 0) {
            1 + position
        } else {
            1 - position
        }
        val scale = minScale + (maxScale - minScale) * offset
        page.scaleX = scale
        page.scaleY = scale
    }

    /**
     * 请求手机实例列表
     */
    fun requestPhoneList() {
        // The request is tied to the fragment's lifecycle, and failures go to PageErrorHandler.
        scopeNetLife { InstanceLoader(this@PhoneMainFragment).load(this) }.catch(PageErrorHandler(this))
    }

    /**
     * 刷新模板
     */
    fun refreshPages() {
        // The current page is saved before the adapter is swapped, then restored without animation
        // at the end.
        val currentItem = binding.viewPager2.currentItem
        val pagerAdapter = ReplaceableFragmentAdapter(this)
        // A new list is created rather than clearing the old one, so the previous adapter keeps
        // its own fragments.
        fragments = arrayListOf()
        if (instances.isNotEmpty()) {
            for (item in instances) {
                if (item.type == PhoneInstance.PHONE_TYPE_INSTANCE) {
                    fragments.add(PhoneInstanceFragment().apply {
                        // Each instance is serialised to JSON and passed under the "instance"
                        // argument key.
                        val json = JsonUtils.toJson(item)
                        arguments = bundleOf("instance" to json)
                    })
                } else {
                    // Any entry that is not an instance becomes an add card.
                    fragments.add(PhoneAddFragment())
                }
            }
        }
        pagerAdapter.replaceFragments(fragments)
        hideView(binding.rvList)
        showView(binding.viewPager2)
        binding.viewPager2.adapter = pagerAdapter
        binding.viewPager2.setCurrentItem(currentItem, false)
        if (!hasPhoneInstances()) {
            // Mode 0 matches no case in updateGridLayout, so a later grid switch keeps the current
            // span count and spacing.
            displayModelId = 0
        }
    }

    /**
     * 更新网格布局和分隔符样式
     * 根据当前显示模式调整列数和间距
     */
    fun updateGridLayout() {
        // Any other mode value leaves spanCount and the dividers unchanged.
        when (displayModelId) {
            // 大图模式：3列
            1 -> {
                spanCount = 3
                applyDividers(dp(12))
            }
            // 中图模式：4列
            2 -> {
                spanCount = 4
                applyDividers(dp(9))
            }
            // 小图模式：5列
            3 -> {
                spanCount = 5
                applyDividers(dp(7))
            }
        }
        // 重新设置网格布局，然后更新数据
        binding.rvList.grid(spanCount)
        hideView(binding.viewPager2)
        showView(binding.rvList)
        binding.rvList.setModels(instances)
    }

    /**
     * 更新所有分隔符的尺寸
     * 遍历 RecyclerView 的所有 ItemDecoration 并重新设置尺寸
     */
    fun applyDividers(dividerSize: Int) {
        var i = 0
        val decorationCount = binding.rvList.itemDecorationCount
        // The count is read once before the loop. Only DefaultDecoration instances are resized,
        // and any other decoration is left as it is.
        while (i < decorationCount) {
            val decoration = binding.rvList.getItemDecorationAt(i)
            // 判断是否为 DefaultDecoration，然后动态修改分隔符尺寸
            if (decoration is DefaultDecoration) {
                decoration.setDivider(dividerSize, false)
            }
            i++
        }
    }

    /**
     * 检查列表中是否已有手机实例（非占位符）
     * @return 如果已有手机实例返回false，否则返回true
     */
    fun hasPhoneInstances(): Boolean {
        // True when at least one item has the instance type (the add card does not count).
        return instances.any { it.type == PhoneInstance.PHONE_TYPE_INSTANCE }
    }
}
