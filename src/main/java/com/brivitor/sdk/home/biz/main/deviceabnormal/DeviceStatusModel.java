package com.brivitor.sdk.home.biz.main.deviceabnormal;

import com.brivitor.sdk.R;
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
                            // the status filter's rows show their counts
                            DeviceAbnormalPresenter p = mPresenter;
                            p.setCountText(p.allCountText, "全部设备", DeviceAbnormalPresenter.safeListSize(result, result.getPadGroupList()), R.color.base_text_common_obvious_color);
                            p.setCountText(p.expireCountText, "到期设备", DeviceAbnormalPresenter.safeListSize(result, result.getExpirePadList()), R.color.brivitor_side_red);
                            p.setCountText(p.faultCountText, "设备故障", DeviceAbnormalPresenter.safeListSize(result, result.getFaultPadList()), R.color.brivitor_side_red);
                            p.setCountText(p.renewCountText, "新购设备", DeviceAbnormalPresenter.safeListSize(result, result.getNewbuyPadList()), R.color.base_text_common_obvious_color);
                            p.setCountText(p.disableCountText, "禁用设备", DeviceAbnormalPresenter.safeListSize(result, result.getDisablePadList()), R.color.brivitor_side_red);
                            p.setCountText(p.maintainCountText, "设备维护", DeviceAbnormalPresenter.safeListSize(result, result.getMaintPadList()), R.color.brivitor_side_red);
                        }
                    }
                }));
    }
}
