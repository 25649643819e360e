/*
 * Creates the list fragment and keeps it, then forwards each home-screen call to it only while
 * ActivityUtil reports that fragment alive. Calls made before the fragment exists or after it is
 * gone therefore do nothing. Boolean flags are inverted on the way, because the fragment's switch
 * methods take "show the list" rather than "nothing to show".
 */
package com.brivitor.sdk.home.biz.main.padfragment;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.IdcDomainInfo;
import com.brivitor.sdk.basic.callback.HomeTabListener;
import com.brivitor.sdk.device.view.impl.PadListFragment;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;

import java.util.List;

/** The pad page in list mode: the home screen's requests handed to the list fragment while it is alive. */
public final class PadListFragmentPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> implements PadFragmentPresenterBase {
    /**
     * Set by createPadListFragment and replaced on each later call to it.
     */
    public PadListFragment padListFragment;

    /**
     * Must run before any forwarding call can have an effect. Calling it again makes a new
     * fragment, and this presenter stops reaching the old one.
     */
    public PadListFragment createPadListFragment(HomeTabListener listener) {
        padListFragment = new PadListFragment();
        padListFragment.setMainCallback(listener);
        return padListFragment;
    }

    /**
     * Checked before every forward, so a fragment that has been detached or destroyed is never
     * called.
     */
    private boolean alive() {
        return ActivityUtil.isAlive(padListFragment);
    }

    @Override
    public void callSetDeviceProperty(int type, boolean isRefresh) {
        if (alive()) {
            padListFragment.getDeviceDataByPadProperty(type, isRefresh);
        }
    }

    @Override
    public void callNoPadShow(boolean isNoPad) {
        if (alive()) {
            // The negation is passed, so isNoPad true sends false and the no-pad layout is shown
            // instead of the list.
            padListFragment.switchPadListOrNoPadLayout(!isNoPad);
        }
    }

    @Override
    public void callNoGroupPadShow(boolean isNoGroupPad) {
        if (alive()) {
            padListFragment.switchPadListOrNoGroupPadLayout(!isNoGroupPad);
        }
    }

    @Override
    public void callDeviceGroup(GroupBean groupBean) {
        if (alive()) {
            padListFragment.getDeviceDataByGroupBean(groupBean);
        }
    }

    @Override
    public void callUserPadCountRefresh() {
        if (alive()) {
            padListFragment.getUserPadGradeCount();
        }
    }

    @Override
    public void callShowLoadGroupPadError() {
        if (alive()) {
            // No message text is passed for the load fault.
            padListFragment.showLoadFault("");
        }
    }

    @Override
    public void callPadGridLoading(boolean loading) {
        if (alive()) {
            if (loading) {
                padListFragment.startLoad();
            } else {
                padListFragment.endLoad();
            }
        }
    }

    @Override
    public void callPadGridClear() {
        if (alive()) {
            padListFragment.clearAdapterData();
            // After clearing, the same value that callNoGroupPadShow(false) would pass is sent, so
            // the list layout stays in place.
            padListFragment.switchPadListOrNoGroupPadLayout(true);
        }
    }

    @Override
    public List<IdcDomainInfo> setIdcDomainInfo(List<IdcDomainInfo> idcDomainInfos) {
        // A null or empty list is not forwarded, so the fragment keeps the info it already has.
        if (alive() && idcDomainInfos != null && !idcDomainInfos.isEmpty()) {
            padListFragment.setIdcDomainInfo(idcDomainInfos);
        }
        // The argument is returned unchanged, whether or not it was forwarded.
        return idcDomainInfos;
    }
}
