/*
 * Builds a full-width dropdown popup of four batch-operation entries for the HomeActivity host.
 * Each entry dismisses the popup, records a statistics event and starts BatchOpSelectPadsActivity
 * with its own int code from 1 to 4. The upload entry does this only after a permission check.
 * showDevBatchOpPop turns the host's title bar white, hides the refresh and more icons, shows
 * popupHindView and flips the group arrow upward before showing the popup under rlPadFiller. The
 * dismiss listener undoes all of that. onCreate must run before showDevBatchOpPop, which uses
 * mDevBatchOpPop without a null check.
 */
package com.brivitor.sdk.home.biz.main;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.sdk.basic.helper.PermissionCheckHelper;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.activity.BatchOpSelectPadsActivity;
import com.brivitor.sdk.home.activity.HomeActivity;

public final class BatchOpPopPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {
    /**
     * Created in onCreate and null before it; each entry handler checks it for null before
     * dismissing.
     */
    public PopupWindow mDevBatchOpPop;

    private View popupView;

    private LinearLayout rebootLayout; // 重启
    private LinearLayout uploadLayout; // 文件上传
    private LinearLayout newInfoLayout; // 新机信息
    private LinearLayout recoveryLayout; // 恢复出厂设置

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        popupView = LayoutInflater.from(mHostActivity).inflate(R.layout.app_popup_window_dev_batch_op, null, false);
        // The constructor passes focusable false, but the next line turns focus on, so the popup
        // takes key events and the back key can close it.
        mDevBatchOpPop = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, false);
        mDevBatchOpPop.setFocusable(true);
        mDevBatchOpPop.setOutsideTouchable(true);
        // An empty ColorDrawable still gives the popup a background, which PopupWindow needs on
        // some platform versions before outside touches close it.
        mDevBatchOpPop.setBackgroundDrawable(new ColorDrawable());
        mDevBatchOpPop.setAnimationStyle(R.style.basic_anim_popup_window);

        rebootLayout = popupView.findViewById(R.id.layout_pad_reboot);
        uploadLayout = popupView.findViewById(R.id.layout_pad_upload);
        newInfoLayout = popupView.findViewById(R.id.layout_pad_new_info);
        recoveryLayout = popupView.findViewById(R.id.layout_pad_recovery);

        rebootLayout.setOnClickListener(this::onRebootClick);
        uploadLayout.setOnClickListener(this::onUploadClick);
        newInfoLayout.setOnClickListener(this::onNewInfoClick);
        recoveryLayout.setOnClickListener(this::onRecoveryClick);
        // Every dismissal, from an entry click or an outside touch, goes through
        // restoreMainTitleStyle, so the title bar never stays in its popup state.
        mDevBatchOpPop.setOnDismissListener(this::restoreMainTitleStyle);
    }

    private void onRebootClick(View view) {
        // Returns with no effect when isHostSurvival reports false, so nothing is started from a
        // host that is not alive.
        if (!isHostSurvival()) return;
        if (mDevBatchOpPop != null) {
            // Dismissing first also runs restoreMainTitleStyle through the dismiss listener before
            // the next activity opens.
            mDevBatchOpPop.dismiss();
        }
        StatisticsHelper.trackEvent("click_batch_reset", null);
        // Code 1 is this entry's mode argument; the upload, new-info and recovery entries pass 2,
        // 3 and 4.
        mHostActivity.startActivity(BatchOpSelectPadsActivity.getStartIntent(mHostActivity, 1));
    }

    private void onUploadClick(View view) {
        if (!isHostSurvival()) return;
        if (mDevBatchOpPop != null) {
            mDevBatchOpPop.dismiss();
        }
        // The event and the activity start run only inside onPermissionGranted. The chained
        // showTip call supplies the host and a message saying that without file-read permission
        // the upload feature cannot be used.
        PermissionCheckHelper.check(new PermissionCheckHelper.PermissionCheckCallback() {
            @Override
            public void onPermissionGranted() {
                StatisticsHelper.trackEvent("click_batch_upload_file", null);
                mHostActivity.startActivity(BatchOpSelectPadsActivity.getStartIntent(mHostActivity, 2));
            }
        }).showTip(mHostActivity, "您没有开启文件读取权限，无法使用文件上传功能。请到系统设置-应用程序-权限下授权。");
    }

    private void onNewInfoClick(View view) {
        if (!isHostSurvival()) return;
        if (mDevBatchOpPop != null) {
            mDevBatchOpPop.dismiss();
        }
        StatisticsHelper.trackEvent("click_batch_new_pad", null);
        mHostActivity.startActivity(BatchOpSelectPadsActivity.getStartIntent(mHostActivity, 3));
    }

    private void onRecoveryClick(View view) {
        if (!isHostSurvival()) return;
        if (mDevBatchOpPop != null) {
            mDevBatchOpPop.dismiss();
        }
        StatisticsHelper.trackEvent("click_batch_resume_factory", null);
        mHostActivity.startActivity(BatchOpSelectPadsActivity.getStartIntent(mHostActivity, 4));
    }

    /**
     * Mirrors showDevBatchOpPop: translucent backgrounds, popupHindView gone, refresh and more
     * icons back, and the arrow pointing down again.
     */
    private void restoreMainTitleStyle() {
        mHostActivity.rlMainTitleLayout.setBackgroundColor(mHostActivity.getResources().getColor(R.color.base_translucent));
        mHostActivity.rlPadFiller.setBackgroundColor(mHostActivity.getResources().getColor(R.color.base_translucent));
        mHostActivity.popupHindView.setVisibility(View.GONE);
        mHostActivity.ivPadRefresh.setVisibility(View.VISIBLE);
        mHostActivity.ivPadMore.setVisibility(View.VISIBLE);
        Drawable downIcon = mHostActivity.getResources().getDrawable(R.drawable.app_icon_group_down);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here from its
        // minimum size; a drawable with empty bounds would not appear.
        downIcon.setBounds(0, 0, downIcon.getMinimumWidth(), downIcon.getMinimumHeight());
        mHostActivity.tvPadGroupOp.setCompoundDrawables(null, null, downIcon, null);
    }

    /**
     * Changes the host's title state first and then shows the popup.
     */
    public void showDevBatchOpPop() {
        if (!isHostSurvival()) return;
        mHostActivity.rlMainTitleLayout.setBackgroundColor(mHostActivity.getResources().getColor(R.color.base_white));
        mHostActivity.rlPadFiller.setBackgroundColor(mHostActivity.getResources().getColor(R.color.base_white));
        mHostActivity.popupHindView.setVisibility(View.VISIBLE);
        mHostActivity.ivPadRefresh.setVisibility(View.GONE);
        mHostActivity.ivPadMore.setVisibility(View.GONE);
        Drawable upwardIcon = mHostActivity.getResources().getDrawable(R.drawable.app_icon_group_upward);
        upwardIcon.setBounds(0, 0, upwardIcon.getMinimumWidth(), upwardIcon.getMinimumHeight());
        mHostActivity.tvPadGroupOp.setCompoundDrawables(null, null, upwardIcon, null);
        // The isShowing check stops a second show call from acting on a popup that is already
        // open.
        if (!mDevBatchOpPop.isShowing()) {
            // Anchored under rlPadFiller with no offset, so it opens just below the white title
            // area.
            mDevBatchOpPop.showAsDropDown(mHostActivity.rlPadFiller, 0, 0, Gravity.TOP);
        }
    }
}
