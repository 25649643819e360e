/*
 * Connects the side drawer's group adapter to DeviceGroupPresenter: a picked group is stored in
 * the presenter's cachedGroup, the unconfirmed choice, and HomeActivity is asked to confirm it,
 * while the adapter reads its highlighted group back from that same field.
 */
package com.brivitor.sdk.home.biz.main.devicegroup;

import com.brivitor.sdk.basic.adapter.SideGroupSelectAdapter;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.home.activity.HomeActivity;

final class DeviceGroupSelectListener implements SideGroupSelectAdapter.GroupSelectListener {
    final DeviceGroupPresenter presenter;

    DeviceGroupSelectListener(DeviceGroupPresenter presenter) { this.presenter = presenter; }

    @Override
    public void onGroupSelected(GroupBean bean) {
        //Remember the picked group, then let the activity confirm the selection
        presenter.cachedGroup = bean;
        HomeActivity ha = (HomeActivity) presenter.mHostActivity;
        ha.clickGroupSelectConfirm();
    }

    @Override
    public GroupBean getSelectedGroup() {
        return presenter.cachedGroup;
    }
}
