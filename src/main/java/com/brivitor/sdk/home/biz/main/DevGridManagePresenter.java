/*
 * Shows a popup for choosing how many pads the host lays out per page: grid models 2, 3 and 4 set
 * the host label to the 4, 9 and 16 grid strings. A choice is stored through SpHelper under
 * "key_dev_grid_model_" plus the stored userId, so each user keeps a separate model. It is
 * highlighted by selected and applied through the host's changeGridType. checkAndSetPadGridRow
 * compares the stored model with the current pad count and steps it down when there are too few
 * pads. onCreate must run first, because selected, onClick and checkAndSetPadGridRow all use the
 * views it finds.
 */
package com.brivitor.sdk.home.biz.main;

import android.app.ActionBar;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.DensityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

public final class DevGridManagePresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> implements View.OnClickListener {
    public View mPadGridManageView;
    public PopupWindow mDevGridManagePop;

    private LinearLayout gridTwoLayout;
    private LinearLayout gridThreeLayout;
    private LinearLayout gridFourLayout;

    private TextView gridTwoText;
    private TextView gridThreeText;
    private TextView gridFourText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPadGridManageView = LayoutInflater.from(mHostActivity).inflate(R.layout.app_popup_window_dev_grid_manage, null, false);
        mDevGridManagePop = new PopupWindow(mPadGridManageView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, false);
        mDevGridManagePop.setTouchable(true);
        mDevGridManagePop.setOutsideTouchable(true);
        mDevGridManagePop.setFocusable(true);
        mDevGridManagePop.setBackgroundDrawable(new ColorDrawable());
        mDevGridManagePop.setAnimationStyle(R.style.basic_anim_popup_window);

        gridTwoLayout = (LinearLayout) mPadGridManageView.findViewById(R.id.ll_dev_grid_2);
        gridThreeLayout = (LinearLayout) mPadGridManageView.findViewById(R.id.ll_dev_grid_3);
        gridFourLayout = (LinearLayout) mPadGridManageView.findViewById(R.id.ll_dev_grid_4);

        gridTwoText = (TextView) mPadGridManageView.findViewById(R.id.tv_dev_grid_2);
        gridThreeText = (TextView) mPadGridManageView.findViewById(R.id.tv_dev_grid_3);
        gridFourText = (TextView) mPadGridManageView.findViewById(R.id.tv_dev_grid_4);

        gridTwoLayout.setOnClickListener(this);
        gridThreeLayout.setOnClickListener(this);
        gridFourLayout.setOnClickListener(this);
    }

    /**
     * All three texts are reset to grey before one is highlighted. A num other than 2, 3 or 4
     * leaves all three grey and the host label unchanged.
     */
    public void selected(int num) {
        gridTwoText.setTextColor(0xff67686e);
        gridThreeText.setTextColor(0xff67686e);
        gridFourText.setTextColor(0xff67686e);
        if (2 == num) {
            gridTwoText.setTextColor(mHostActivity.getResources().getColor(R.color.base_text_common_obvious_color));
            mHostActivity.tvPadGridMode.setText(R.string.device_show_grid_4);
        } else if (3 == num) {
            gridThreeText.setTextColor(mHostActivity.getResources().getColor(R.color.base_text_common_obvious_color));
            mHostActivity.tvPadGridMode.setText(R.string.device_show_grid_9);
        } else if (4 == num) {
            gridFourText.setTextColor(mHostActivity.getResources().getColor(R.color.base_text_common_obvious_color));
            mHostActivity.tvPadGridMode.setText(R.string.device_show_grid_16);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped, so one tap cannot save twice or reopen the grid
        // change.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int gridNum = 0;
        if (v.getId() == R.id.ll_dev_grid_2) {
            gridNum = 2;
        } else if (v.getId() == R.id.ll_dev_grid_3) {
            gridNum = 3;
            // The event is tracked before the count check, so rejected attempts are counted too.
            StatisticsHelper.trackEvent("click_switch_pad_grid_9", null);
            // The 9-pad grid needs at least 5 pads. For example, a count of 4 shows the toast and
            // returns with nothing stored and the popup still open.
            if (mHostActivity.getCountByStatusMode() <= 4) {
                ToastHelper.show("您的云手机不足5台，无法切换9宫格展示方式");
                return;
            }
        } else if (v.getId() == R.id.ll_dev_grid_4) {
            gridNum = 4;
            StatisticsHelper.trackEvent("click_switch_pad_grid_16", null);
            // The 16-pad grid needs at least 10 pads; a count of 9 is rejected in the same way.
            if (mHostActivity.getCountByStatusMode() <= 9) {
                ToastHelper.show("您的云手机不足10台，无法切换16宫格展示方式");
                return;
            }
        }
        final Application application = SingletonHolder.application;
        // The user id forms part of the key, so one user's stored grid model does not affect
        // another's.
        int userId = (int) SpHelper.get(application, "userId", 0);
        SpHelper.put(application, "key_dev_grid_model_" + String.valueOf(userId), gridNum);
        // Order: the choice is stored, the popup highlight and host label are updated, the host
        // relayouts, and then the popup closes.
        selected(gridNum);
        mHostActivity.changeGridType(gridNum);
        mDevGridManagePop.dismiss();
    }

    public void showDevGridManage() {
        // Returns without action if onCreate has not built the popup or the host's anchor label is
        // missing.
        if (mPadGridManageView == null ||
                mDevGridManagePop == null ||
                mHostActivity == null ||
                mHostActivity.tvPadGridMode == null) {
            return;
        }
        if (!mDevGridManagePop.isShowing()) {
            // Anchors under tvPadGridMode, shifted left by 28 dp in pixels and 8 pixels down.
            mDevGridManagePop.showAsDropDown(mHostActivity.tvPadGridMode, -DensityUtil.dp2px(SingletonHolder.application, 28.0F), 8, Gravity.START);
        }
    }

    // Grid models 2, 3 and 4 show 4, 9 and 16 pads; falls back to a smaller grid when there are too few pads.
    public boolean checkAndSetPadGridRow(int count) {
        final Application application = SingletonHolder.application;
        int userId = (int) SpHelper.get(application, "userId", 0);
        boolean change = false;
        // With nothing stored, the default is model 2, which never steps down.
        int checkGridModel = (int) SpHelper.get(application, "key_dev_grid_model_" + String.valueOf(userId), 2);
        // Trace: stored 4 with count 7 becomes 3, and with count 3 becomes 2. Stored 3 with count
        // 4 becomes 2. Each step-down is written back under the same per-user key.
        if (4 == checkGridModel) {
            if (count <= 9 && count > 4) {
                change = true;
                checkGridModel = 3;
                SpHelper.put(SingletonHolder.application, "key_dev_grid_model_" + String.valueOf(userId), checkGridModel);
            } else if (count <= 4) {
                change = true;
                checkGridModel = 2;
                SpHelper.put(SingletonHolder.application, "key_dev_grid_model_" + String.valueOf(userId), checkGridModel);
            }
        } else if (3 == checkGridModel) {
            if (count <= 4) {
                change = true;
                checkGridModel = 2;
                SpHelper.put(SingletonHolder.application, "key_dev_grid_model_" + String.valueOf(userId), checkGridModel);
            }
        }
        // selected runs even when nothing changed, keeping the popup highlight and host label in
        // line with the stored model. changeGridType runs only on a step-down, and the return
        // value tells the caller which happened.
        selected(checkGridModel);
        if (change) {
            mHostActivity.changeGridType(checkGridModel);
        }
        return change;
    }
}
