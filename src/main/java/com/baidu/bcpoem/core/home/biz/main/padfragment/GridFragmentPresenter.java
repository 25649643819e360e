/*
 * Creates the grid fragment, keeps it for later calls and forwards group and status loads to it. A
 * group load reaches a live fragment at once; a fragment that is not live only gets the group
 * stored. A status load on a fragment that is not live is dropped, and any load before
 * createFragment does nothing.
 */
package com.baidu.bcpoem.core.home.biz.main.padfragment;

import androidx.fragment.app.Fragment;

import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.listener.MainUpdateBtnInfoCallback;
import com.baidu.bcpoem.core.device.view.impl.PadGridListFragment;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

/** The pad page as a grid of screenshots (2, 3 or 4 a row). */
public class GridFragmentPresenter extends PadFragmentPresenter {
    public PadGridListFragment fragment;

    @Override
    public Fragment createFragment(MainUpdateBtnInfoCallback callback) {
        // A fresh fragment replaces any earlier one, so later loads go only to the newest
        // instance.
        fragment = new PadGridListFragment();
        fragment.setMainCallback(callback);
        return fragment;
    }

    @Override
    public void loadDevices(GroupBean group) {
        if (LifeCycleChecker.isFragmentSurvival(fragment)) {
            fragment.loadGroup(group);
        } else if (fragment != null) {
            fragment.setGroupBean(group); // loaded when the page is shown
        }
    }

    @Override
    public void loadDevicesByStatus(int statusMode) {
        if (LifeCycleChecker.isFragmentSurvival(fragment)) {
            fragment.loadByStatus(statusMode);
        }
    }
}
