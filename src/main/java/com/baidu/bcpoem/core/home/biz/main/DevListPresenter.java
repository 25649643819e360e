/*
 * Runs the pad page's overflow menu, which has two actions: switching the pad page's view mode and
 * opening group management. showManage relabels the mode row from the host's current mode every
 * time before it shows the menu. onClick stores the new mode and lets the host decide whether the
 * page must be rebuilt.
 */
package com.baidu.bcpoem.core.home.biz.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.activity.GroupManageActivity;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.packagesdk.R;

/** The "more" menu of the pad page: grid or list view (key_dev_list_model 0/1), and group management. */
public class DevListPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> implements View.OnClickListener {
    private HomePopup popup;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        popup = new HomePopup(mHostActivity, R.layout.app_popup_window_dev_list_manage);
        popup.view.findViewById(R.id.ll_dev_list_mode).setOnClickListener(this);
        popup.view.findViewById(R.id.ll_dev_group_manage).setOnClickListener(this);
    }

    /**
     * The label is set just before showing, so it follows the mode at that moment even when the
     * mode changed elsewhere.
     */
    public void showManage() {
        ((TextView) popup.view.findViewById(R.id.tv_dev_list_mode)).setText(mHostActivity.isPadListShowReviewModel() ? "列表模式" : "宫格模式");
        popup.showBelow(mHostActivity.ivPadMore);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick()) return;
        // Dismissed before either action, so the popup is already gone when the activity recreates
        // or a new screen opens.
        popup.window.dismiss();
        if (v.getId() == R.id.ll_dev_list_mode) {
            // The stored value comes from the mode before the switch: 1 when
            // isPadListShowReviewModel() is true, else 0. checkDevViewModel then compares the pad
            // page with the mode and recreates the activity when they differ.
            CCSPUtil.put(SingletonHolder.application, "key_dev_list_model", mHostActivity.isPadListShowReviewModel() ? 1 : 0);
            mHostActivity.checkDevViewModel();
        } else if (v.getId() == R.id.ll_dev_group_manage) {
            mHostActivity.startActivity(new Intent(mHostActivity, GroupManageActivity.class));
        }
    }
}
