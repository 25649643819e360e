/*
 * Creates the list fragment, keeps it for later calls and forwards group and status loads to it. A
 * group load reaches a live fragment directly; a fragment that is not live only gets the group
 * stored. A status load is dropped unless the fragment is live, and nothing happens before
 * createFragment.
 */
package com.baidu.bcpoem.core.home.biz.main.padfragment;

import androidx.fragment.app.Fragment;

import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.listener.MainUpdateBtnInfoCallback;
import com.baidu.bcpoem.core.device.view.impl.PadListFragment;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

/** The pad page as a list. */
public class ListFragmentPresenter extends PadFragmentPresenter {
    public PadListFragment fragment;

    @Override
    public Fragment createFragment(MainUpdateBtnInfoCallback callback) {
        // A fresh fragment replaces any earlier one, so later loads go only to the newest
        // instance.
        fragment = new PadListFragment();
        fragment.setMainCallback(callback);
        return fragment;
    }

    @Override
    public void loadDevices(GroupBean group) {
        if (LifeCycleChecker.isFragmentSurvival(fragment)) {
            fragment.getDeviceDataByGroupBean(group);
        } else if (fragment != null) {
            fragment.setGroupBean(group); // loaded when the page is shown
        }
    }

    @Override
    public void loadDevicesByStatus(int statusMode) {
        if (LifeCycleChecker.isFragmentSurvival(fragment)) {
            fragment.getDeviceDataByPadProperty(statusMode, false);
        }
    }
}
