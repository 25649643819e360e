/*
 * Keeps one flag for which pad view the renew screen shows and applies it, so the group list and
 * the plain list are never visible together. The flag starts false, so onCreate shows the plain
 * list. Each switchGroup flips the flag, updates the views and the toggle label, then has the
 * activity reload its pad list and count for the new mode.
 */
package com.baidu.bcpoem.core.transaction.biz.renew;

import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.core.transaction.activity.DevRenewActivity;

/** Switches the renew screen between the plain pad list and the pads by group. */
public class GroupModePresenter extends BaseActBizPresenter {
    public boolean isGroupMode = false;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showMode((DevRenewActivity) mHostActivity);
    }

    public void switchGroup() {
        isGroupMode = !isGroupMode;
        DevRenewActivity activity = (DevRenewActivity) mHostActivity;
        showMode(activity);
        activity.setPadListData();
        activity.setPadsCount();
    }

    private void showMode(DevRenewActivity activity) {
        activity.elvList.setVisibility(isGroupMode ? View.VISIBLE : View.GONE);
        activity.rcvPadList.setVisibility(isGroupMode ? View.GONE : View.VISIBLE);
        // Selecting everything at once is offered in the plain list only.
        activity.ivAllSelect.setVisibility(isGroupMode ? View.GONE : View.VISIBLE);
        activity.tvAllSelect.setVisibility(isGroupMode ? View.GONE : View.VISIBLE);
        // The toggle's label names the mode that a tap would switch to.
        activity.tvGroup.setText(isGroupMode ? "全部云手机" : "按分组选择");
    }
}
