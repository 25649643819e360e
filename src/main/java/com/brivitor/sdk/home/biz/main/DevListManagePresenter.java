/*
 * Manages a popup under the host's more icon with two entries: a toggle between grid display (0)
 * and list display (1), stored under the single key "key_dev_list_model", and a link to
 * GroupManageActivity. The toggle stores the new mode, updates the popup's label and icon and the
 * visibility of the host's grid-size label, then asks the host to recheck its view model, reapply
 * device properties and request devices again. onCreate applies the stored mode once through
 * selected.
 */
package com.brivitor.sdk.home.biz.main;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.ImageViewHelper;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.activity.GroupManageActivity;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;

public final class DevListManagePresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> implements View.OnClickListener {
    public View mPadGListManageView;
    public PopupWindow mDevListManagePop;

    private LinearLayout listModeLayout;

    private LinearLayout groupManageLayout;

    private ImageView listModeIcon;

    private TextView listModeText;

    private TextView groupManageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPadGListManageView = LayoutInflater.from(mHostActivity).inflate(R.layout.app_popup_window_dev_list_manage, null, false);
        mDevListManagePop = new PopupWindow(mPadGListManageView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, false);
        mDevListManagePop.setTouchable(true);
        mDevListManagePop.setOutsideTouchable(true);
        mDevListManagePop.setFocusable(true);
        mDevListManagePop.setBackgroundDrawable(new ColorDrawable());
        mDevListManagePop.setAnimationStyle(R.style.basic_anim_popup_window);

        listModeLayout = (LinearLayout) mPadGListManageView.findViewById(R.id.ll_dev_list_mode);
        groupManageLayout = (LinearLayout) mPadGListManageView.findViewById(R.id.ll_dev_group_manage);

        listModeIcon = (ImageView) mPadGListManageView.findViewById(R.id.iv_dev_list_mode);

        listModeText = (TextView) mPadGListManageView.findViewById(R.id.tv_dev_list_mode);
        groupManageText = (TextView) mPadGListManageView.findViewById(R.id.tv_dev_group_manage);

        // selected also tracks a statistics event, so this sync at creation records one as well.
        selected((int) SpHelper.get(SingletonHolder.application, "key_dev_list_model", 0));
        listModeLayout.setOnClickListener(this);
        groupManageLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.ll_dev_list_mode) {
            // 0 = grid mode, 1 = list mode
            int mode = (int) SpHelper.get(SingletonHolder.application, "key_dev_list_model", 0);
            // Stored 0 becomes 1, and any other value becomes 0.
            if (mode == 0) {
                SpHelper.put(SingletonHolder.application, "key_dev_list_model", 1);
                selected(1);
            } else {
                SpHelper.put(SingletonHolder.application, "key_dev_list_model", 0);
                selected(0);
            }
            // The three host calls run only after the new mode has been stored and the popup
            // updated.
            mHostActivity.checkDevViewModel();
            mHostActivity.getPadFragmentPresenter().callSetDeviceProperty(mHostActivity.getPadStatusMode(), false);
            mHostActivity.notifyDeviceRequest();
        } else if (v.getId() == R.id.ll_dev_group_manage) {
            StatisticsHelper.trackEvent("click_group_manage", null);
            mHostActivity.startActivity(new Intent(mHostActivity, GroupManageActivity.class));
        }
        // Reached for both entries, so the popup closes after a mode toggle and after opening
        // group management.
        mDevListManagePop.dismiss();
    }

    /**
     * The label names the mode a tap would switch to. In list mode (1) it reads preview mode and
     * the host's grid-size label is hidden, since grid sizes apply only to grid display. Otherwise
     * it reads list mode and the label is visible.
     */
    private void selected(int num) {
        if (1 == num) {
            listModeText.setText("预览模式");
            ImageViewHelper.setIcon(listModeIcon, R.drawable.app_icon_preview_mode);
            mHostActivity.tvPadGridMode.setVisibility(View.GONE);
            StatisticsHelper.trackEvent("click_main_pad_list_mode", null);
        } else {
            listModeText.setText("列表模式");
            ImageViewHelper.setIcon(listModeIcon, R.drawable.app_icon_list_mode);
            mHostActivity.tvPadGridMode.setVisibility(View.VISIBLE);
            StatisticsHelper.trackEvent("click_main_pad_grid_mode", null);
        }
    }

    /**
     * Returns without action if onCreate has not built the popup or the host's more icon is
     * missing.
     */
    public void showDevListManage() {
        if (mPadGListManageView == null ||
                mDevListManagePop == null ||
                mHostActivity == null ||
                mHostActivity.ivPadMore == null) {
            return;
        }
        if (!mDevListManagePop.isShowing()) {
            // Anchors under ivPadMore, 8 pixels down, and the isShowing check avoids showing it
            // twice.
            mDevListManagePop.showAsDropDown(mHostActivity.ivPadMore, 0, 8, Gravity.START);
        }
    }
}
