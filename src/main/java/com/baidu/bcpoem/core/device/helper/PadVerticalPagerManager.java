/*
 * Keeps a vertical pager's management view and ad view visible or gone according to one of four
 * layout types, and switches the pager's vertical movement and pull over-scroll on or off to
 * match. setLayoutType is the entry point, and each handled type ends in scrollToTargetIndex,
 * which picks the page from the viewPagerChanged and showAd flags. Those flags only take effect
 * through the next setLayoutType call, so callers set them first.
 */
package com.baidu.bcpoem.core.device.helper;

import android.view.View;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.jalvinia.verticalpagerlayout.VerticalPagerLayout;

/**
 * 管理了竖向的viewpager中的elementView的显示隐藏、切换等逻辑。<br>
 *     1.负责设置当前用户所在的页面<br>
 *     2.管理视图的显示或隐藏(elementView)<br>
 *
 */

public class PadVerticalPagerManager {

    /**
     * If this is null, setLayoutType returns at once, but scrollToTargetIndex uses it without a
     * check.
     */
    public VerticalPagerLayout pagerLayout;
    public View manageView;
    public View adView;

    public static final int TYPE_NONE = 0;//管理页，广告页都不显示
    public static final int TYPE_MANAGE = 1;//仅显示 设备管理页
    public static final int TYPE_AD = 2;//仅显示 广告信息页
    public static final int TYPE_ALL = 3;//管理页、广告页全部显示
    /**
     * An unknown value passed to setLayoutType is stored back as TYPE_NONE, and the views and
     * pager settings are left unchanged.
     */
    public int layoutType = TYPE_NONE;

    /**
     * Used only when viewPagerChanged is false: true scrolls to item 1, false scrolls to item 2.
     */
    public boolean showAd = true;//是否显示广告,在ALL模式下如果为true则优先显示ad，如果为false优先显示管理页面！

    /**
     * When true, scrollToTargetIndex returns to the pager's last selected item instead of item 1
     * or 2. Nothing here resets it, so it stays set until setViewPagerChanged is called again.
     */
    public boolean viewPagerChanged = false;

    public PadVerticalPagerManager(VerticalPagerLayout pagerLayout, View manageView, View adView) {
        this.pagerLayout = pagerLayout;
        this.manageView = manageView;
        this.adView = adView;
    }

    public int getCurrentLayoutType() {
        return layoutType;
    }

    //根据需求的不同设置不同的展现形式
    public void setLayoutType(int layoutType) {
        // This returns before layoutType is stored, so getCurrentLayoutType keeps reporting the
        // previous type.
        if (null == pagerLayout) {
            return;
        }

        Rlog.d("VerticalPagerLayout", "setLayoutType, " + layoutType + ", mVPagerLayout:" + pagerLayout);
        this.layoutType = layoutType;

        switch (layoutType) {
        case TYPE_NONE:
            // The flag is read at call time. The final copy below goes into the posted lambda, so
            // a later change to the field does not affect that scroll.
            boolean viewPagerChanged = this.viewPagerChanged;
            Rlog.d("VerticalPagerLayout", "showTypeNone ready...");
            // Only a VISIBLE view is hidden. An INVISIBLE view is left as it is. The other cases
            // treat GONE the same way when showing a view.
            if (null != manageView && manageView.getVisibility() == View.VISIBLE) {
                manageView.setVisibility(View.GONE);
            }

            if (null != adView && adView.getVisibility() == View.VISIBLE) {
                adView.setVisibility(View.GONE);
            }
            // With both off, the user cannot drag the pager to another page while both views are
            // gone.
            pagerLayout.setPullOverScrollEnabled(false);
            pagerLayout.setVerticalMoveEnabled(false);
            if (pagerLayout != null) {
                final boolean pagerChanged = viewPagerChanged;
                // post queues the scroll on the view's message queue, so it runs on a later
                // UI-thread turn. The other cases scroll immediately.
                pagerLayout.post(() -> scrollToTargetIndex(pagerChanged));
            }

            break;
        case TYPE_MANAGE:
            viewPagerChanged = this.viewPagerChanged;
            Rlog.d("VerticalPagerLayout", "showTypeManage ready...");
            if (null != manageView && manageView.getVisibility() == View.GONE) {
                manageView.setVisibility(View.VISIBLE);
            }

            if (null != adView && adView.getVisibility() == View.VISIBLE) {
                adView.setVisibility(View.GONE);
            }

            pagerLayout.setVerticalMoveEnabled(true);
            pagerLayout.setPullOverScrollEnabled(true);

            scrollToTargetIndex(viewPagerChanged);

            break;
        case TYPE_AD:
            viewPagerChanged = this.viewPagerChanged;
            Rlog.d("VerticalPagerLayout", "showTypeAd ready...");
            if (null != manageView && manageView.getVisibility() == View.VISIBLE) {
                manageView.setVisibility(View.GONE);
            }

            if (null != adView && adView.getVisibility() == View.GONE) {
                adView.setVisibility(View.VISIBLE);
            }

            pagerLayout.setVerticalMoveEnabled(true);
            pagerLayout.setPullOverScrollEnabled(true);

            scrollToTargetIndex(viewPagerChanged);

            break;
        // Both views are shown. The starting page comes from the flags: with showAd true and
        // viewPagerChanged false, the pager goes to item 1.
        case TYPE_ALL:
            viewPagerChanged = this.viewPagerChanged;
            Rlog.d("VerticalPagerLayout", "showTypeAll ready..." + "mVPagerLayout.height=" + pagerLayout.getHeight());
            if (null != manageView && manageView.getVisibility() == View.GONE) {
                manageView.setVisibility(View.VISIBLE);
            }

            if (null != adView && adView.getVisibility() == View.GONE) {
                adView.setVisibility(View.VISIBLE);
            }

            this.pagerLayout.setVerticalMoveEnabled(true);
            pagerLayout.setPullOverScrollEnabled(true);

            scrollToTargetIndex(viewPagerChanged);

            break;
        default:
            this.layoutType = TYPE_NONE;
        }
    }

    /**
     * Priority is viewPagerChanged first, then showAd. For example, if viewPagerChanged is false
     * and showAd is false, the pager goes to item 2.
     */
    public final void scrollToTargetIndex(boolean pagerChanged) {
        if (pagerChanged) {//需要回到原来的位置
            int index = pagerLayout.getLastSelectedItemIndex();
            Rlog.d("VerticalPagerLayout", "scrollToTargetIndex(viewpager changed): " + index);
            pagerLayout.scrollToItem(index, false);
        } else if (showAd) {
            //scroll to index 1
            Rlog.d("VerticalPagerLayout", "scrollToTargetIndex(showAd) scrollToItem: 1");
            pagerLayout.scrollToItem(1, false);
        } else {
            Rlog.d("VerticalPagerLayout", "scrollToTargetIndex scrollToItem: 2");
            pagerLayout.scrollToItem(2, false);
        }
    }

    /**
     * Only stores the value. The pager does not move until the next setLayoutType.
     */
    public void setShowAd(boolean showAd) {
        Rlog.d("VerticalPagerLayout", "setShowAd: " + showAd);
        this.showAd = showAd;
    }

    public void setViewPagerChanged(boolean viewPagerChanged) {
        this.viewPagerChanged = viewPagerChanged;
    }

}
