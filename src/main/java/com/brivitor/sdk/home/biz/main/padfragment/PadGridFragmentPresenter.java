/*
 * Forwards home-screen events to one PadGridListFragment that this presenter creates and holds.
 * newPadListFragment builds the fragment, hands it the HomeTabListener and stores it in
 * padGridListFragment. Each forwarding method reads that field and acts only when
 * ActivityUtil.isAlive reports the fragment alive. Each catches any Exception thrown inside its
 * try block and logs the message, so those failures never reach the caller. newPadListFragment
 * must run first, because only it sets the field the others use.
 */
package com.brivitor.sdk.home.biz.main.padfragment;

import android.os.Bundle;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.callback.HomeTabListener;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.IdcDomainInfo;
import com.brivitor.sdk.device.view.impl.PadGridListFragment;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;

import java.util.List;

public final class PadGridFragmentPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> implements PadFragmentPresenterBase {
    /**
     * The one fragment all forwarding methods act on; it is null until newPadListFragment runs and
     * is replaced by each later call to it.
     */
    public PadGridListFragment padGridListFragment;

    public PadGridFragmentPresenter() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each call makes a fresh fragment and drops the reference to any earlier one, so later
     * forwarding reaches only the newest instance.
     */
    public final PadGridListFragment newPadListFragment(HomeTabListener listener) {
        padGridListFragment = new PadGridListFragment();
        padGridListFragment.setMainCallback(listener);
        return padGridListFragment;
    }

    @Override
    public final void callSetDeviceProperty(int type, boolean mIsRefresh) {
        if (!ActivityUtil.isAlive(padGridListFragment)) return;
        try {
            // Hands the property type and refresh flag straight to the fragment; no check on type
            // is made here.
            padGridListFragment.getDeviceDataByPadProperty(type, mIsRefresh);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
    }

    @Override
    public final void callNoPadShow(boolean isNoPad) {
        if (ActivityUtil.isAlive(padGridListFragment)) {
            try {
                // The fragment's flag is the opposite of isNoPad, so the value is inverted:
                // isNoPad=true calls switchPadListOrNoPadLayout(false).
                padGridListFragment.switchPadListOrNoPadLayout(!isNoPad);
            } catch (Exception e) {
                LogUtil.error(e.getMessage());
            }
        }
    }

    @Override
    public final void callNoGroupPadShow(boolean isNoGroupPad) {
        if (ActivityUtil.isAlive(padGridListFragment)) {
            try {
                // Same inversion as callNoPadShow: isNoGroupPad=false calls
                // switchPadListOrNoGroupPadLayout(true).
                padGridListFragment.switchPadListOrNoGroupPadLayout(!isNoGroupPad);
            } catch (Exception e) {
                LogUtil.error(e.getMessage());
            }
        }
    }

    @Override
    public final void callDeviceGroup(GroupBean groupBean) {
        if (ActivityUtil.isAlive(padGridListFragment)) {
            try {
                // Reading getGroupId sits inside the try, so a null groupBean ends as a caught
                // NullPointerException that is logged, not thrown.
                LogUtil.debug("DeviceGroupPresenter", "mSelectedGroup:" + groupBean.getGroupId());
                padGridListFragment.getDeviceDataByGroupBean(groupBean);
            } catch (Exception e) {
                LogUtil.error(e.getMessage());
            }
        }
    }

    @Override
    public final void callUserPadCountRefresh() {
        if (ActivityUtil.isAlive(padGridListFragment)) {
            try {
                padGridListFragment.getUserPadGradeCount();
            } catch (Exception e) {
                LogUtil.error(e.getMessage());
            }
        }
    }

    @Override
    public final void callShowLoadGroupPadError() {
        if (ActivityUtil.isAlive(padGridListFragment)) {
            try {
                // Passes an empty string as the fault text; no cause of the failure is forwarded.
                padGridListFragment.showLoadFault("");
            } catch (Exception e) {
                LogUtil.error(e.getMessage());
            }
        }
    }

    @Override
    public final void callPadGridLoading(boolean loading) {
        if (ActivityUtil.isAlive(padGridListFragment)) {
            try {
                if (loading) {
                    padGridListFragment.startLoad();
                } else {
                    padGridListFragment.endLoad();
                }
            } catch (Exception e) {
                LogUtil.error(e.getMessage());
            }
        }
    }

    @Override
    public final void callPadGridClear() {
        if (ActivityUtil.isAlive(padGridListFragment)) {
            try {
                // Clears the adapter first, then calls switchPadListOrNoGroupPadLayout(true), the
                // same value callNoGroupPadShow(false) passes.
                padGridListFragment.clearAdapterData();
                padGridListFragment.switchPadListOrNoGroupPadLayout(true);
            } catch (Exception e) {
                LogUtil.error(e.getMessage());
            }
        }
    }


    @Override
    public final java.util.List<com.brivitor.sdk.basic.bean.IdcDomainInfo> setIdcDomainInfo(java.util.List<com.brivitor.sdk.basic.bean.IdcDomainInfo> idcDomainInfos) {
        // Forwards only a non-null, non-empty list; null or empty input is skipped. The argument
        // is returned as given in every case, whether or not the fragment received it.
        if (ActivityUtil.isAlive(padGridListFragment) && idcDomainInfos != null && idcDomainInfos.size() != 0) {
            try {
                padGridListFragment.setIdcDomainInfo(idcDomainInfos);
            } catch (Exception e) {
                LogUtil.error(e.getMessage());
            }
        }
        return idcDomainInfos;
    }


    public final void changeGridType(int gridType) {
        if (ActivityUtil.isAlive(padGridListFragment)) {
            try {
                // Only 2, 3 and 4 change the row count, each passed as the same number to
                // setShowPadRow; any other gridType, such as 1 or 5, leaves the grid unchanged.
                switch (gridType) {
                    case 2:
                        padGridListFragment.setShowPadRow(2);
                        break;
                    case 3:
                        padGridListFragment.setShowPadRow(3);
                        break;
                    case 4:
                        padGridListFragment.setShowPadRow(4);
                        break;
                }
            } catch (Exception e) {
                LogUtil.error(e.getMessage());
            }
        }
    }


    public final void callPadGridOnOff(boolean isOnOff) {
        if (ActivityUtil.isAlive(padGridListFragment)) {
            try {
                // Passes isOnOff straight to doOnOff; no state is kept here.
                padGridListFragment.doOnOff(isOnOff);
            } catch (Exception e) {
                LogUtil.error(e.getMessage());
            }
        }
    }
}
