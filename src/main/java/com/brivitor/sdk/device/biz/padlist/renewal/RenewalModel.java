/*
 * Asks the server to replace a pad, with migrateIcons chosen by the caller, and reports the
 * outcome in a toast. On success the host list fragment is refreshed, if the presenter and its
 * fragment are still alive. A failure shows the error message, and any other answer shows
 * resultInfo.
 */
package com.brivitor.sdk.device.biz.padlist.renewal;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.basic.bean.ErrorBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

/** Replaces a faulty pad by a new one (renewalPad); the list is loaded again after it. */
public class RenewalModel extends BaseFragBizModel<RenewalPresenter> {

    public void renewalPad(String padCode, boolean migrateIcons) {
        addDisposable(DataManager.instance().renewalPad(SpHelper.userId(), SpHelper.sessionId(), padCode, migrateIcons)
                .subscribeWith(new BaseJSONObserver("renewalPad") {
                    @Override
                    protected void onSuccessData(JSONObject jsonObject) {
                        ToastHelper.show("更换成功");
                        // The toast shows even when the fragment is gone; only the refresh needs a
                        // live host.
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.mHostFragment.padRefresh();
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
    }
}
