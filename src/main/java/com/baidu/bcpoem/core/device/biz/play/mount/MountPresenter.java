package com.baidu.bcpoem.core.device.biz.play.mount;

import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.device.biz.play.PlayBizPresenter;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The pad's mount state (2, or none known, is mounted: every function is open) and the switch to
 * another pad, which first fetches that pad's connect information.
 */
public class MountPresenter extends PlayBizPresenter {
    public boolean mounted = true;

    public Integer getMountState() {
        return mHostFragment == null ? null : data().mountState;
    }

    public boolean isMounted() {
        return mounted;
    }

    public void setMounted(boolean isMounted) {
        mounted = isMounted;
    }

    public boolean queryMounted() {
        return data().isMountSuccess();
    }

    public void switchPad(final PadBean padBean) {
        DataManager.instance().getConnectInfo(padBean.getInstanceCode())
                .subscribeWith(new ObjectObserver<ControlBean>("switchPad", ControlBean.class) {
                    @Override
                    protected void onSuccess(ControlBean control) {
                        if (!alive()) return;
                        if (control != null && data().deviceBean != null) {
                            if (control.getPadCode() == null) control.setPadCode(padBean.getInstanceCode());
                            List<ControlBean> list = data().deviceBean.getControlList();
                            List<ControlBean> kept = new ArrayList<>();
                            if (list != null) {
                                for (ControlBean c : list) {
                                    if (c != null && !padBean.getInstanceCode().equals(c.getPadCode())) kept.add(c);
                                }
                            }
                            kept.add(control);
                            data().deviceBean.setControlList(kept);
                        }
                        host().getCardBeanSuccess(padBean);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ToastHelper.show(msg);
                    }
                });
    }
}
