/*
 * Toggles root on the played pad. The target state is derived from the rootStatus in the host's
 * data holder, and that holder is updated only after the server confirms. Failure and other
 * replies only show a toast.
 */
package com.brivitor.sdk.device.biz.play.root;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.basic.bean.ErrorBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.biz.play.PlayDataHolder;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

/** Switches root of the played pad on or off (root status 1 on, 0 off). */
public class RootPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    public void requestRoot() {
        if (!isHostSurvival()) {
            return;
        }
        // The holder is captured when the request starts, so the confirmed state is written to the
        // same holder even if the host changes later.
        final PlayDataHolder holder = mHostFragment.dataHolder();
        // Only a stored 1 counts as on: 1 asks for "close" with target 0, while 0 or any other
        // value asks for "open" with target 1.
        final int newStatus = holder.rootStatus == 1 ? 0 : 1;
        DataManager.instance().padRoot(SpHelper.userId(), SpHelper.accessToken(), SpHelper.sessionId(),
                String.valueOf(holder.padId), newStatus == 1 ? "open" : "close")
                .subscribe(new BaseJSONObserver("padRoot") {
                    @Override
                    protected void onSuccessData(JSONObject jsonObject) {
                        // rootStatus changes only here, so after a failed request the next call
                        // asks for the same change again.
                        holder.rootStatus = newStatus;
                        ToastHelper.show(newStatus == 1 ? "已开启Root" : "已关闭Root");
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

    @Override
    public BaseFragBizModel getBizModel() {
        return null;
    }
}
