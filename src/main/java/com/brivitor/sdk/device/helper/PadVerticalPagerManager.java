/*
 * Switches a vertical pager between four display modes. Each mode shows or hides a management view
 * and an ad view, turns vertical movement and pull over-scroll on or off, and then scrolls the
 * pager to a target item. Callers set showAd and viewPagerChanged first, then call setLayoutType,
 * which records the mode and dispatches to one of four show methods. Each show method passes the
 * current viewPagerChanged value on to scrollToTargetIndex. When that flag is true the pager
 * returns to its last selected item; otherwise it goes to item 1 if ads are shown, or item 2 if
 * not.
 */
package com.brivitor.sdk.device.helper;

import android.view.View;

import com.jalvinia.verticalpagerlayout.VerticalPagerLayout;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

/**
 * @Desc VerticalPagerLayout管理类
 * @ClassName PadVerticalPagerManager
 */

public class PadVerticalPagerManager {

    /**
     * 定义默认类型
     */
    public static final int TYPE_NONE = 0;
    /**
     * 定义管理页类型
     */
    public static final int TYPE_MANAGE = 1;
    /**
     * 定义广告页类型
     */
    public static final int TYPE_AD = 2;
    /**
     * 定义所有可操作类型
     */
    public static final int TYPE_ALL = 3;
    /**
     * Either view may be null; every show method checks for null before reading or changing its
     * visibility.
     */
    private View manageView;
    private View adView;
    //当前显示状态
    private int layoutType = TYPE_NONE;
    /**
     * Read only when viewPagerChanged is false, to choose the target index in
     * scrollToTargetIndex.
     */
    private boolean showAd = true;
    /**
     * When true, scrollToTargetIndex reselects the pager's last selected item instead of choosing
     * 1 or 2 from showAd. Its value is read at the moment setLayoutType runs, so it must be set
     * before that call to have any effect.
     */
    private boolean viewPagerChanged = false;

    /**
     * 自定义竖直滑动指示器
     */
    private VerticalPagerLayout verticalPagerLayout;

    /**
     * No arguments are checked here; setLayoutType returns early when the pager is null, and each
     * view is null-checked where it is used.
     */
    public PadVerticalPagerManager(VerticalPagerLayout verticalPagerLayout, View manageView, View adView) {
        this.verticalPagerLayout = verticalPagerLayout;
        this.manageView = manageView;
        this.adView = adView;
    }

    /**
     * Only stores the flag; no scroll happens until the next setLayoutType call.
     */
    public void setShowAd(boolean isShow) {
        LogUtil.d("VerticalPagerLayout", "setShowAd: " + isShow);
        this.showAd = isShow;
    }

    public void setViewPagerChanged(boolean viewPagerChanged) {
        this.viewPagerChanged = viewPagerChanged;
    }

    /**
     * 获取当前手势操作的状态
     */
    public int getCurrentLayoutType() {
        return layoutType;
    }

    /**
     * 设置手势操作状态
     */
    public void setLayoutType(int type) {
        // With no pager, the call does nothing and layoutType keeps its previous value.
        if (null == verticalPagerLayout) {
            return;
        }
        LogUtil.d("VerticalPagerLayout", "setLayoutType, " + type + ", mVPagerLayout:" + verticalPagerLayout);
        // The type is stored before dispatch, and an unknown value is reset in the default branch.
        // For example, setLayoutType(5) leaves layoutType at TYPE_NONE with the views and pager
        // untouched.
        layoutType = type;
        switch (type) {
            case TYPE_NONE:
                showTypeNone(viewPagerChanged);
                break;
            case TYPE_MANAGE:
                showTypeManage(viewPagerChanged);
                break;
            case TYPE_AD:
                showTypeAd(viewPagerChanged);
                break;
            case TYPE_ALL:
                showTypeAll(viewPagerChanged);
                break;
            default:
                layoutType = TYPE_NONE;
                break;
        }
    }

    /**
     * The argument is the flag value captured when setLayoutType ran. For example, with the flag
     * false and showAd true the pager scrolls to item 1; with showAd false it scrolls to item 2.
     */
    final void scrollToTargetIndex(boolean viewPagerChanged) {
        if (viewPagerChanged) {
            int currentSelectedItem = verticalPagerLayout.getLastSelectedItemIndex();
            LogUtil.d("VerticalPagerLayout", "scrollToTargetIndex(viewpager changed): " + currentSelectedItem);
            verticalPagerLayout.scrollToItem(currentSelectedItem);

        } else {
            if (showAd) {
                LogUtil.d("VerticalPagerLayout", "scrollToTargetIndex(showAd) scrollToItem: " + 1);
                verticalPagerLayout.scrollToItem(1);
            } else {
                LogUtil.d("VerticalPagerLayout", "scrollToTargetIndex scrollToItem: " + 2);
                verticalPagerLayout.scrollToItem(2);
            }
        }
    }

    /**
     * 隐藏管理界面和广告页
     */
    private void showTypeNone(boolean viewPagerChanged) {
        LogUtil.d("VerticalPagerLayout", "showTypeNone ready...");
        // Views are only switched from VISIBLE to GONE, so a view that is INVISIBLE stays
        // INVISIBLE.
        if (null != manageView && manageView.getVisibility() == View.VISIBLE) {
            manageView.setVisibility(View.GONE);
        }
        if (null != adView && adView.getVisibility() == View.VISIBLE) {
            adView.setVisibility(View.GONE);
        }
        // Both kinds of vertical movement are turned off before the scroll, so in this mode the
        // user cannot drag the pager.
        verticalPagerLayout.setPullOverScrollEnabled(false);
        verticalPagerLayout.setVerticalMoveEnabled(false);
        if (null != verticalPagerLayout) {
            // The scroll is posted to the pager's message queue rather than run within this call,
            // unlike the other three modes, which scroll immediately.
            verticalPagerLayout.post(new Runnable() {
                @Override
                public void run() {
                    scrollToTargetIndex(viewPagerChanged);
                }
            });

        }
    }

    /**
     * 管理界面和广告页均显示
     */
    private void showTypeAll(boolean viewPagerChanged) {
        LogUtil.d("VerticalPagerLayout", "showTypeAll ready...mVPagerLayout.height=" + verticalPagerLayout.getHeight());
        // Only GONE views are made VISIBLE; an INVISIBLE view keeps its state.
        if (null != manageView && manageView.getVisibility() == View.GONE) {
            manageView.setVisibility(View.VISIBLE);
        }
        if (null != adView && adView.getVisibility() == View.GONE) {
            adView.setVisibility(View.VISIBLE);
        }
        verticalPagerLayout.setVerticalMoveEnabled(true);
        verticalPagerLayout.setPullOverScrollEnabled(true);
        // The scroll runs synchronously right after movement is enabled, in the same order as
        // showTypeAd and showTypeManage.
        scrollToTargetIndex(viewPagerChanged);
    }

    /**
     * 隐藏管理界面，显示广告页
     */
    private void showTypeAd(boolean viewPagerChanged) {
        LogUtil.d("VerticalPagerLayout", "showTypeAd ready...");
        // The ad mode hides the management view and shows the ad view, which is the reverse of
        // showTypeManage.
        if (null != manageView && manageView.getVisibility() == View.VISIBLE) {
            manageView.setVisibility(View.GONE);
        }
        if (null != adView && adView.getVisibility() == View.GONE) {
            adView.setVisibility(View.VISIBLE);
        }
        verticalPagerLayout.setVerticalMoveEnabled(true);
        verticalPagerLayout.setPullOverScrollEnabled(true);
        scrollToTargetIndex(viewPagerChanged);
    }

    /**
     * 显示管理界面，隐藏广告页
     */
    private void showTypeManage(boolean viewPagerChanged) {
        LogUtil.d("VerticalPagerLayout", "showTypeManage ready...");
        // The management mode shows the management view and hides the ad view; gestures stay
        // enabled as in the other visible modes.
        if (null != manageView && manageView.getVisibility() == View.GONE) {
            manageView.setVisibility(View.VISIBLE);
        }
        if (null != adView && adView.getVisibility() == View.VISIBLE) {
            adView.setVisibility(View.GONE);
        }
        verticalPagerLayout.setVerticalMoveEnabled(true);
        verticalPagerLayout.setPullOverScrollEnabled(true);
        scrollToTargetIndex(viewPagerChanged);
    }

}
