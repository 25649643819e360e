/*
 * Sends a reboot request for the pad code held by the host screen's data holder. On success it
 * shows a toast and closes the play screen. A failure shows the error bean's message, and any
 * other reply shows its resultInfo string. Nothing is sent when the host is already gone.
 */
package com.brivitor.sdk.device.biz.play.reboot;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.basic.bean.ErrorBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

/** Reboots the played pad; play ends, since the pad cannot be controlled while it restarts. */
public class RebootPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    public void reboot() {
        if (!isHostSurvival()) {
            return;
        }
        // The session, user and pad code come from the stored login and the host's data holder at
        // the moment of the call.
        DataManager.instance().rebootDevice(SpHelper.sessionId(), SpHelper.userId(), mHostFragment.dataHolder().mPadCode, 0, 0)
                .subscribe(new BaseJSONObserver("rebootDevice") {
                    @Override
                    protected void onSuccessData(JSONObject jsonObject) {
                        ToastHelper.show("云手机将在一分钟内完成重启，期间无法控制云手机");
                        // The reply comes back later, so the host is checked again before finish
                        // is called; the toast is shown either way.
                        if (isHostSurvival()) {
                            mHostFragment.finish();
                        }
                    }

                    @Override
                    protected void onFailure(ErrorBean errorBean) {
                        ToastHelper.show(errorBean.getErrorMsg());
                    }

                    @Override
                    protected void onOtherData(JSONObject jsonObject) {
                        // Replies that are neither success nor failure carry their message in
                        // resultInfo.
                        ToastHelper.show(jsonObject.getString("resultInfo"));
                    }
                });
    }

    @Override
    public BaseFragBizModel getBizModel() {
        return null;
    }
}
