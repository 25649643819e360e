/*
 * Drives a drop-down menu of four batch actions for the home screen. onCreate inflates the popup
 * once and registers this presenter as the click listener of each row. showPop anchors the popup
 * under whichever group title view is visible. onClick turns the tapped row into a type code and
 * starts the pad-selection screen with it. onCreate must run before showPop or onClick, because
 * both use the popup that onCreate builds.
 */
package com.baidu.bcpoem.core.home.biz.main;

import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.core.device.activity.BatchOpSelectPadsActivity;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.packagesdk.R;

/** The batch menu: reboot, upload, one-key new phone or reset several pads (BatchOpSelectPadsActivity types 1-4). */
public class BatchOpPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> implements View.OnClickListener {
    private HomePopup popup;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        popup = new HomePopup(mHostActivity, R.layout.app_popup_window_dev_batch_op);
        popup.view.findViewById(R.id.layout_pad_reboot).setOnClickListener(this);
        popup.view.findViewById(R.id.layout_pad_upload).setOnClickListener(this);
        popup.view.findViewById(R.id.layout_pad_new_info).setOnClickListener(this);
        popup.view.findViewById(R.id.layout_pad_recovery).setOnClickListener(this);
    }

    public void showPop() {
        // Anchors under tvPadGroupOp when it is visible and under tvOemPadGroupOP otherwise;
        // HomePopup.showBelow silently skips an anchor that is null or not attached to a window.
        popup.showBelow(mHostActivity.tvPadGroupOp.getVisibility() == View.VISIBLE ? mHostActivity.tvPadGroupOp : mHostActivity.tvOemPadGroupOP);
    }

    @Override
    public void onClick(View v) {
        // A second tap in quick succession is dropped before anything happens, so the menu stays
        // open and no second screen starts.
        if (ClickUtil.isFastDoubleClick()) return;
        popup.window.dismiss();
        // type stays 0 for any view that is not one of the four rows, and then no screen is
        // started; tapping layout_pad_upload, for example, gives type 2.
        int type = 0;
        if (v.getId() == R.id.layout_pad_reboot) type = 1;
        else if (v.getId() == R.id.layout_pad_upload) type = 2;
        else if (v.getId() == R.id.layout_pad_new_info) type = 3;
        else if (v.getId() == R.id.layout_pad_recovery) type = 4;
        if (type != 0) mHostActivity.startActivity(BatchOpSelectPadsActivity.getStartIntent(mHostActivity, type));
    }
}
