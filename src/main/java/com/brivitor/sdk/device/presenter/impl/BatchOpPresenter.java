package com.brivitor.sdk.device.presenter.impl;

import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.presenter.DevicePadPresenter;

import java.util.List;

/** Batch reboot and factory reset of the chosen pads (padReboot / padReset). */
public class BatchOpPresenter extends DevicePadPresenter {

    private static String padIds(List<GroupPadDetailBean> pads) {
        StringBuilder ids = new StringBuilder();
        for (GroupPadDetailBean pad : pads) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(pad.getUserPadId());
        }
        return ids.toString();
    }

    @Override
    public void rebootPads(List<GroupPadDetailBean> pads) {
        if (mView != null) {
            mView.showLoading();
        }
        addDisposable(DataManager.instance().batchOpRebootPad(String.valueOf(SpHelper.userId()), SpHelper.sessionId(),
                SpHelper.accessToken(), padIds(pads))
                .subscribeWith(new ApiObserver<String>("batchOpRebootPad", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        if (mView != null) {
                            mView.stopLoading();
                            mView.batchOpRebootPadSuccess();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.stopLoading();
                            mView.batchOpRebootPadFault(errorMsg);
                        }
                    }
                }));
    }

    @Override
    public void resetPads(List<GroupPadDetailBean> pads) {
        if (mView != null) {
            mView.showLoading();
        }
        addDisposable(DataManager.instance().batchOpResetPad(String.valueOf(SpHelper.userId()), SpHelper.sessionId(),
                SpHelper.accessToken(), padIds(pads))
                .subscribeWith(new ApiObserver<String>("batchOpResetPad", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        if (mView != null) {
                            mView.stopLoading();
                            mView.batchOpResetPadSuccess();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.stopLoading();
                            mView.batchOpResetPadFault(errorMsg);
                        }
                    }
                }));
    }
}
