package com.baidu.bcpoem.core.device.biz.padlist;

import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.activity.PlayActivity;
import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Entering control of a pad from the list: its connect information is fetched, then the play
 * screen opens on it.
 */
public class ControlPresenter extends PadListBizPresenter {
    public boolean entering;

    public void onEnterControlClick(int index) {
        if (!alive() || entering || index < 0 || index >= mHostFragment.getPadData().size()) return;
        final PadBean pad = mHostFragment.getPadData().get(index);
        entering = true;
        DataManager.instance().getConnectInfo(pad.getInstanceCode())
                .subscribeWith(new ObjectObserver<ControlBean>("getConnectInfo", ControlBean.class) {
                    @Override
                    protected void onSuccess(ControlBean control) {
                        entering = false;
                        if (!alive() || control == null) return;
                        if (control.getPadCode() == null) control.setPadCode(pad.getInstanceCode());
                        pad.setControlBean(control);
                        DeviceBean device = DeviceGroupHolder.Holder.INSTANCE.device;
                        if (device != null) {
                            List<ControlBean> list = device.getControlList() == null ? new ArrayList<>() : new ArrayList<>(device.getControlList());
                            list.add(control);
                            device.setControlList(list);
                        }
                        onEnterControlCheckSuccess(1, 1);
                        int quality = (int) SPUtils.get(mContext, SPUtils.get(mContext, "userId", 0L) + "radioGroupChecked", 2);
                        mContext.startActivity(PlayActivity.getStartIntent(mContext, pad, quality,
                                DeviceGroupHolder.SingletonHolder.INSTANCE.groupList, mHostFragment.getGroupBean(), 0,
                                DeviceGroupHolder.DefaultHolder.GroupPadCache.getControlCodes(), true));
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        entering = false;
                        ToastHelper.show(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        entering = false;
                        ActivationHelper.handleLoginOut(mContext);
                    }
                });
    }

    /** successList of padListSize pads may be controlled. */
    public void onEnterControlCheckSuccess(int padListSize, int successList) {
        if (successList < padListSize) {
            ToastHelper.show((padListSize - successList) + "台云手机暂不可控制");
        }
    }

    /** An operation on a pad ended: the list shows the pad's new state. */
    public void onUpdatePadInfoResult(long userPadCode, int operationType, boolean result) {
        if (result && alive()) {
            mHostFragment.getDeviceData(false);
        }
    }
}
