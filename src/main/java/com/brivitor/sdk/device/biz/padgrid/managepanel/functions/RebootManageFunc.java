/*
 * Sends a reboot request for the pad's code with the session and user ids and reports the outcome
 * as a toast. On success, the listener is asked to show the reboot animation on the item, found by
 * the pad's user pad id. A failure shows the error bean's message, and any other answer shows its
 * resultInfo string.
 */
package com.brivitor.sdk.device.biz.padgrid.managepanel.functions;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.basic.bean.ErrorBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.brivitor.sdk.device.helper.PadManageListener;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

/** Manage panel: reboot the pad; its item then shows the reboot. */
public class RebootManageFunc extends BaseManageFunc {

    public RebootManageFunc(PadManageListener padManageListener) {
        super(padManageListener);
    }

    @Override
    public void onFunctionCall(final PadBean padBean) {
        // No host check is made before sending, so the request goes out even while the fragment is
        // closing. The two trailing zeros are passed to rebootDevice as they stand.
        DataManager.instance().rebootDevice(SpHelper.sessionId(), SpHelper.userId(), padBean.getPadCode(), 0, 0)
                .subscribe(new BaseJSONObserver("rebootDevice") {
                    @Override
                    protected void onSuccessData(JSONObject jsonObject) {
                        ToastHelper.show("云手机将在一分钟内完成重启，期间无法控制云手机");
                        // The answer may arrive after the host is gone, so the listener is only
                        // called while it is alive.
                        if (isHostSurvival()) {
                            // The item is named by getUserPadId, not by the pad code that was sent
                            // to the server.
                            mPadManageListener.checkShowMacRebootAnima(padBean.getUserPadId());
                        }
                    }

                    @Override
                    protected void onFailure(ErrorBean errorBean) {
                        ToastHelper.show(errorBean.getErrorMsg());
                    }

                    @Override
                    protected void onOtherData(JSONObject jsonObject) {
                        ToastHelper.show(jsonObject.getString("resultInfo"));
                    }
                });
    }
}
