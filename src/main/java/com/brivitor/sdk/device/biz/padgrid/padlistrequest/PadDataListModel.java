/*
 * Holds the network calls of the pad grid presenter: paged pad list requests and grade counts for
 * each platform. Each request is registered through addDisposable. Every callback first checks
 * mPresenter, so answers that arrive after the presenter is gone are dropped. List pages go to the
 * presenter's mXRefreshLoadHelper with their page number, and page 1 is also stored in
 * DeviceGlobalDataHolder. Grade counts go to one of two presenter methods, chosen by platform.
 */
package com.brivitor.sdk.device.biz.padgrid.padlistrequest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.ErrorBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.bean.PadGradeCountBean;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

/** Requests of the pad grid: pages of the pad list (40 a page) and the counts of pads per grade. */
public class PadDataListModel extends BaseFragBizModel<PadDataListRequestPresenter> {

    public void requestPadList(int groupId, int padProperty, final int pageNum) {
        // The page size is fixed at 40. pageNum, padProperty and groupId are sent as given, and
        // page 1 is treated as the first page.
        addDisposable(DataManager.instance().getDeviceList(SpHelper.accessToken(), SpHelper.userId(), pageNum, 40,
                SpHelper.sessionId(), padProperty, groupId)
                .subscribeWith(new BaseJSONObserver("getDeviceList") {
                    @Override
                    protected void onSuccessData(JSONObject jsonObject) {
                        if (mPresenter == null) {
                            return;
                        }
                        DeviceBean bean = JSON.parseObject(jsonObject.getString("resultInfo"), DeviceBean.class);
                        if (pageNum == 1) {
                            // Only page 1 replaces the global bean, so later pages never overwrite
                            // it.
                            DeviceGlobalDataHolder.Companion.getInstance().deviceBean = bean;
                        }
                        // The page number goes with the data so the helper knows which page the
                        // data belongs to.
                        mPresenter.mXRefreshLoadHelper.putLoadData(pageNum, bean);
                    }

                    @Override
                    protected void onFailure(ErrorBean errorBean) {
                        if (mPresenter == null) {
                            return;
                        }
                        if (pageNum == 1) {
                            // Only a failed page 1 ends the whole load and shows the message. A
                            // failed later page is just closed.
                            mPresenter.onLoadFinal();
                            ToastHelper.show(errorBean.getErrorMsg());
                        }
                        // Runs on every failure, whatever the page, so the helper is told that
                        // this page's load has ended.
                        mPresenter.mXRefreshLoadHelper.loadDataFinal(pageNum);
                    }

                    @Override
                    protected void onOtherData(JSONObject jsonObject) {
                        // Any other answer becomes an ErrorBean holding resultCode, or 0 if it is
                        // missing, with resultInfo as the message. It then takes the failure path,
                        // including the toast for page 1.
                        ErrorBean bean = new ErrorBean();
                        bean.setResultCode(jsonObject.getIntValue("resultCode"));
                        bean.setErrorMsg(jsonObject.getString("resultInfo"));
                        onFailure(bean);
                    }
                }));
    }

    public void getUserPadGradeCount() {
        requestGradeCount("ANDROID", false);
    }

    public void getUserIosPadGradeCount() {
        requestGradeCount("IOS", true);
    }

    /**
     * padType is the platform string sent to the server; the ios flag picks which presenter method
     * receives the counts.
     */
    private void requestGradeCount(String padType, final boolean ios) {
        addDisposable(DataManager.instance().getPadGradeCount(String.valueOf(SpHelper.userId()), SpHelper.accessToken(),
                SpHelper.sessionId(), padType)
                .subscribeWith(new BaseJSONObserver("getPadGradeCount") {
                    @Override
                    protected void onSuccessData(JSONObject jsonObject) {
                        if (mPresenter == null) {
                            return;
                        }
                        PadGradeCountBean bean = JSON.parseObject(jsonObject.getString("resultInfo"), PadGradeCountBean.class);
                        if (ios) {
                            mPresenter.updateUserIOSDataConfigs(bean);
                        } else {
                            mPresenter.updateUserDataConfigs(bean);
                        }
                    }

                    // On failure the presenter is not called, so no count is updated and no
                    // message is shown.
                    @Override
                    protected void onFailure(ErrorBean errorBean) {
                    }

                    @Override
                    protected void onOtherData(JSONObject jsonObject) {
                    }
                }));
    }
}
