package com.baidu.bcpoem.core.home.biz.main.padfragment;

import androidx.fragment.app.Fragment;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.listener.MainUpdateBtnInfoCallback;
import com.baidu.bcpoem.core.home.activity.HomeActivity;

/** The pad page of the home screen (grid or list): makes its fragment and hands it a group to show. */
public abstract class PadFragmentPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {
    /** The fragment shown on the first page. */
    public abstract Fragment createFragment(MainUpdateBtnInfoCallback callback);

    /** Shows the pads of the group (null = all). */
    public abstract void loadDevices(GroupBean group);

    /** Shows only the pads of one status (0 all, 1 expired, 2 fault, 3 disabled, 4 maintenance, 5 new). */
    public abstract void loadDevicesByStatus(int statusMode);
}
