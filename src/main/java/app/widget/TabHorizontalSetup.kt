/*
 * Configures the tab strip's BindingAdapter so each PhoneVipLevel item shows its goods image. The
 * item at tabView.selectIndex is drawn at 1.12 scale and stored as tabView.indicatorView. Clicking
 * another tab scrolls it toward the screen center and swaps the enlarged scale from the old tab to
 * the new one with a 200 ms animation. It then updates indicatorView and selectIndex and calls
 * selectListener.
 */
package app.widget

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneVipLevel
import com.lormevio.qygf.databinding.ItemPhoneGoodsVipBinding
import com.lormevio.qygf.databinding.LayoutTabHorizontalBinding
import com.lormevio.qygf.widgets.TabHorizontalView
import app.ad.ImageLoader

class TabHorizontalSetup(private val tabView: TabHorizontalView, private val tabBinding: LayoutTabHorizontalBinding) : ((BindingAdapter, RecyclerView) -> Unit)  {
    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        setup.addType<PhoneVipLevel>(R.layout.item_phone_goods_vip)
        setup.onBind(TabItemBinder(tabView, tabBinding))
    }

    class TabItemBinder(private val tabView: TabHorizontalView, private val tabBinding: LayoutTabHorizontalBinding) :
        ((BindingAdapter.BindingViewHolder) -> Unit)  {
        override fun invoke(holder: BindingAdapter.BindingViewHolder) {
            // Holders with any other binding type are left untouched.
            holder.getBindingOrNull<ItemPhoneGoodsVipBinding>()?.run {
                val model = holder.getModel<PhoneVipLevel>()
                ImageLoader.load(ivIcon, model.goodsImage)
                // Scale is reset on unselected items because a recycled view may still carry the
                // enlarged scale from a selected position.
                if (holder.layoutPosition != tabView.selectIndex) {
                    root.scaleX = 1f
                    root.scaleY = 1f
                } else {
                    root.scaleX = 1.12f
                    root.scaleY = 1.12f
                    // Rebinding the selected position keeps indicatorView pointing at the view
                    // that currently shows it.
                    tabView.indicatorView = root
                }
                root.setOnClickListener {
                    // Clicking the tab that is already selected does nothing.
                    if (holder.layoutPosition != tabView.selectIndex) {
                        // offset of the clicked tab's center from the screen center
                        val x = it.left - tabView.resources.displayMetrics.widthPixels / 2 + it.width / 2
                        // For a 1080 px screen and a 200 px tab at left 900, x is 900 - 540 + 100
                        // = 460, so the strip scrolls 460 px. The scroll is skipped when the list
                        // cannot move further in that direction.
                        if ((x > 0 && tabBinding.rvList.canScrollHorizontally(1)) || (x < 0 && tabBinding.rvList.canScrollHorizontally(-1))) {
                            tabBinding.rvList.smoothScrollBy(x, 0)
                        }
                        it.animate().scaleX(1.12f).scaleY(1.12f).setDuration(200)
                        // The previous indicator may be null if no selected item has been bound
                        // yet; the safe calls then skip the shrink animation.
                        if (it != tabView.indicatorView) {
                            tabView.indicatorView.let { oldView ->
                                oldView?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(200)
                            }
                        }
                        tabView.indicatorView = it
                        // layoutPosition is read when the click happens, so it reflects the item's
                        // current adapter position.
                        tabView.selectIndex = holder.layoutPosition
                        tabView.selectListener?.invoke(holder.layoutPosition)
                    }
                }
            }
        }
    }
}
