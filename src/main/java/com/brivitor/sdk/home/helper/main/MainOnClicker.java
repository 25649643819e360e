/*
 * Routes clicks on the home screen's device-list controls to the owning HomeActivity:
 * onViewClicked drops fast repeat clicks, matches the view ID, logs a statistics event for four of
 * the six controls and then calls the matching activity method or opens the group drawer.
 */
package com.brivitor.sdk.home.helper.main;

import android.view.Gravity;
import android.view.View;

import com.brivitor.sdk.R;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;

public final class MainOnClicker {

    /**
     * Activity that receives every dispatched action; it is used without a null check, so it must
     * be set before any click arrives.
     */
    public HomeActivity mainActivity;

    public MainOnClicker(HomeActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public final void onViewClicked(View view) {

        // ClickUtil decides what counts as a fast click; such clicks are ignored entirely,
        // including their statistics events.
        if (ClickUtil.isFastClick()) {
            return;
        }

        int viewId = view.getId();
        if (viewId == R.id.iv_pad_refresh) {
            mainActivity.refreshData();
        } else if (viewId == R.id.tv_pad_grid_mode) {
            mainActivity.showDevGridManage();
        } else if (viewId == R.id.tv_pad_status) {
            // 云手机全景
            StatisticsHelper.onEvent("click_main_all_device_btn", null);
            mainActivity.showAbnormalDev();
        } else if (viewId == R.id.iv_pad_more) {
            // 列表管理
            StatisticsHelper.onEvent("click_main_right_button_more", null);
            mainActivity.showDevListManage();
        } else if (viewId == R.id.tv_pad_group_op) {
            // 批量操作
            StatisticsHelper.onEvent("click_batch_operation", null);
            mainActivity.showBatchOpPop();
        } else if (viewId == R.id.tv_pad_group) {
            // 分组切换
            StatisticsHelper.onEvent("click_main_switch_group", null);
            mainActivity.drawerLayout.openDrawer(Gravity.START);
        }
    }


}
