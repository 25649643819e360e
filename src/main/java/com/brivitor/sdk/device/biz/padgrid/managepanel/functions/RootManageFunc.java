/*
 * Toggles root on a pad. It works out the opposite of the bean's current root status, sends it as
 * open or close with the user id, access token and session id, and on success tells the listener
 * the new status for the item with the bean's user pad id. A failure shows the error bean's
 * message, and any other answer shows resultInfo.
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

/** Manage panel: switch root on the pad (root status 1 on, 0 off). */
public class RootManageFunc extends BaseManageFunc {

    public RootManageFunc(PadManageListener padManageListener) {
        super(padManageListener);
    }

    @Override
    public void onFunctionCall(final PadBean padBean) {
        // A status of 1 gives 0, and any other value gives 1. Example: root status 1 gives
        // newStatus 0, so "close" is sent.
        final int newStatus = padBean.getRootStatus() == 1 ? 0 : 1;
        // The order of arguments differs from the other requests: user id, access token, then
        // session id. The numeric pad id, not the pad code, is sent as a string.
        DataManager.instance().padRoot(SpHelper.userId(), SpHelper.accessToken(), SpHelper.sessionId(),
                String.valueOf(padBean.getPadId()), newStatus == 1 ? "open" : "close")
                .subscribe(new BaseJSONObserver("padRoot") {
                    @Override
                    protected void onSuccessData(JSONObject jsonObject) {
                        if (isHostSurvival()) {
                            // The item's status changes only after the server accepts. After a
                            // failure the bean keeps its old value, so the next tap asks for the
                            // same change again.
                            mPadManageListener.updateRootStatus(padBean.getUserPadId(), newStatus);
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
