/*
 * Opens a rename dialog for the tapped pad and, on confirm, sends the new name with the pad code
 * and the session and user ids from SpHelper. The listener is set before the dialog is shown, so a
 * click always finds it. On success the dialog closes and the listener reloads the list. On
 * failure or any other answer only a toast is shown, and the dialog stays open for another try.
 */
package com.brivitor.sdk.device.biz.padgrid.managepanel.functions;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.basic.bean.ErrorBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.brivitor.sdk.device.dialog.ModifyNameDialog;
import com.brivitor.sdk.device.helper.PadManageListener;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

/** Manage panel: rename the pad. */
public class ModifyManageFunc extends BaseManageFunc {

    public ModifyManageFunc(PadManageListener padManageListener) {
        super(padManageListener);
    }

    @Override
    public void onFunctionCall(final PadBean padBean) {
        // The check guards the use of mHostFragment further down when the dialog is shown.
        if (!isHostSurvival()) {
            return;
        }
        final ModifyNameDialog dialog = new ModifyNameDialog();
        // Each OK click sends its own request; the pad code is captured from padBean when the
        // dialog is built, not when the click happens.
        dialog.setOkClickListener(name -> DataManager.instance()
                .updatePadName(SpHelper.sessionId(), SpHelper.userId(), name, padBean.getPadCode())
                .subscribe(new BaseJSONObserver("updatePadName") {
                    @Override
                    protected void onSuccessData(JSONObject jsonObject) {
                        ToastHelper.show("修改成功");
                        dialog.dismiss();
                        // The answer can arrive after the host fragment is gone, so the check is
                        // repeated before padRefresh is called.
                        if (isHostSurvival()) {
                            mPadManageListener.padRefresh();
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
                }));
        // The pad's current name is passed with three text strings; the last two arguments are
        // null.
        dialog.setArguments(dialog.getArgumentsBundle("修改名称", padBean.getPadName(), "请输入云手机名称", "名称不能为空", null, null));
        // The child fragment manager ties the dialog to the host fragment's lifetime.
        dialog.show(mHostFragment.getChildFragmentManager(), "ModifyNameDialog");
    }
}
