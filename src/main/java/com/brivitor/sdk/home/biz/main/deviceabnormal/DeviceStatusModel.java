package com.brivitor.sdk.home.biz.main.deviceabnormal;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.sdk.basic.bean.PadStatisticInfoBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;

/** The counts of expired, faulty, disabled, maintained and new pads of a group, for the status filter. */
public class DeviceStatusModel extends BaseActBizModel<DeviceAbnormalPresenter> {

    public void requestPadStatistic(int groupId) {
        addDisposable(DataManager.instance().findPadStatisticInfo(String.valueOf(groupId), String.valueOf(SpHelper.userId()),
                SpHelper.accessToken(), SpHelper.sessionId())
                .subscribeWith(new ApiObserver<PadStatisticInfoBean>("findPadStatisticInfo", PadStatisticInfoBean.class) {
                    @Override
                    public void onSuccess(PadStatisticInfoBean result) {
                        if (mPresenter != null && result != null) {
                            mPresenter.padStatisticInfoBean = result;
                            DeviceAbnormalPresenter.saveNewbuyPads(result);
                        }
                    }
                }));
    }
}
