/*
 * Loads pages of the device list for a group and pad property, 40 pads per page, and the counts of
 * pads per grade for Android or IOS. Results go to PadListDataRequestPresenter. The first page's
 * DeviceBean is also stored in the shared DeviceGlobalDataHolder. An answer carrying the
 * session-ended code takes a separate login-out path. Failures of the grade count request are
 * ignored.
 */
package com.brivitor.sdk.device.biz.padlist.padlistdatarequest;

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

/** Requests of the pad list (list mode): pages of pads and the counts of pads per grade. */
public class PadListModel extends BaseFragBizModel<PadListDataRequestPresenter> {
    /** Answer code of an ended session. */
    private static final int SESSION_OUT = 1100001;

    public void requestPadDataList(int groupId, int padProperty, final int pageNum) {
        // The page size is fixed at 40. Numbering starts at page 1, as the check below relies on.
        addDisposable(DataManager.instance().getDeviceList(SpHelper.accessToken(), SpHelper.userId(), pageNum, 40,
                SpHelper.sessionId(), padProperty, groupId)
                .subscribeWith(new BaseJSONObserver("getDeviceList") {
                    @Override
                    protected void onSuccessData(JSONObject jsonObject) {
                        if (mPresenter == null) {
                            return;
                        }
                        DeviceBean bean = JSON.parseObject(jsonObject.getString("resultInfo"), DeviceBean.class);
                        // Only page 1 replaces the held bean. For example, pageNum 2 reaches the
                        // presenter but leaves the first page's bean in the holder.
                        if (pageNum == 1) {
                            DeviceGlobalDataHolder.Companion.getInstance().deviceBean = bean;
                        }
                        mPresenter.getDeviceListSuccess(pageNum, bean);
                    }

                    @Override
                    protected void onFailure(ErrorBean errorBean) {
                        if (mPresenter != null) {
                            mPresenter.getDeviceListFail(pageNum, errorBean.getErrorMsg());
                        }
                    }

                    @Override
                    protected void onOtherData(JSONObject jsonObject) {
                        if (mPresenter == null) {
                            return;
                        }
                        // resultCode 1100001 (SESSION_OUT) sends the presenter to its login-out
                        // method. Any other code is a plain failure. Both pass resultInfo as the
                        // message.
                        if (jsonObject.getIntValue("resultCode") == SESSION_OUT) {
                            mPresenter.getDeviceListLoginOut(pageNum, jsonObject.getString("resultInfo"));
                        } else {
                            mPresenter.getDeviceListFail(pageNum, jsonObject.getString("resultInfo"));
                        }
                    }
                }));
    }

    public void requestVipGradeCount() {
        requestGradeCount("ANDROID", false);
    }

    public void requestIosVipGradeCount() {
        requestGradeCount("IOS", true);
    }

    /**
     * One request serves both platforms. padType picks the server's platform, and ios picks the
     * presenter method that gets the counts: requestIosVipGradeCount sends "IOS" and calls
     * updateUserIOSDataConfigs.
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

                    // Failures and other answers are ignored, so the presenter keeps the counts it
                    // already had.
                    @Override
                    protected void onFailure(ErrorBean errorBean) {
                    }

                    @Override
                    protected void onOtherData(JSONObject jsonObject) {
                    }
                }));
    }
}
