/*
 * Loads device-status statistics for a device group and hands them to the presenter for display.
 * findPadStatisticInfo chooses the route from the group's union type: type 1 queries only the
 * find39 endpoint by groupSjId, and any other type queries findPadStatisticInfo by groupId. For
 * type 2 that first query is then chained into the find39 query. Results and errors reach the
 * presenter only while it exists and isHostSurvival reports true, and each request is registered
 * through addSubscribe.
 */
package com.baidu.bcpoem.core.home.biz.main.deviceabnormal;


import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadStatisticInfoBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

public class DeviceAbnormalModel extends BaseActBizModel<DeviceAbnormalView> {

    /**
     * statisticInfo is an earlier result to merge in, or null. On success the response absorbs it
     * and is shown, even when the response itself is null; on error statisticInfo is shown on its
     * own, and nothing is shown when it is null, as on the type-1 route.
     */
    public void find39PadStatisticInfo(GroupBean bean, PadStatisticInfoBean statisticInfo) {
        addSubscribe(DataManager.instance().find39PadStatisticInfo(String.valueOf(bean.getGroupSjId()))
                .subscribeWith(new ObjectObserver("find39PadStatisticInfo", PadStatisticInfoBean.class) {

                    @Override
                    public void onSuccess(Object data) {
                        PadStatisticInfoBean res = (PadStatisticInfoBean) data;
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            if (res != null) {
                                res.addPadStatisticInfoBean(statisticInfo);
                            }
                            mPresenter.showPadStatisticInfo(res);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mPresenter != null && mPresenter.isHostSurvival() && statisticInfo != null) {
                            mPresenter.showPadStatisticInfo(statisticInfo);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                    }
                }));
    }

    public void findOemPadStatisticInfo(final GroupBean groupBean) {
        Rlog.d("DeviceAbnormalPresenter", "findPadStatisticInfo");
        if (null == groupBean) {
            return;
        }
        addSubscribe(DataManager.instance().findPadStatisticInfo(String.valueOf(groupBean.getGroupId()))
                .subscribeWith(new ObjectObserver("findPadStatisticInfo", PadStatisticInfoBean.class) {

                    @Override
                    public void onSuccess(Object data) {
                        PadStatisticInfoBean res = (PadStatisticInfoBean) data;
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            // For a type-2 group this result is not shown yet: it is passed into
                            // find39PadStatisticInfo and displayed merged with the groupSjId
                            // result, or on its own if that second call fails.
                            if (groupBean.getUnionType() == 2) {
                                find39PadStatisticInfo(groupBean, res);
                            } else {
                                mPresenter.showPadStatisticInfo(res);
                            }
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (mPresenter != null
                                && mPresenter.isHostSurvival()
                                && groupBean.getUnionType() == 2) {
                            // A failed first request still lets type-2 groups try the second
                            // query, passing null so that only its own result can be shown.
                            find39PadStatisticInfo(groupBean, null);
                        }
                    }

                    @Override
                    public void onLoginOut(String msg) {
                    }
                }));
    }

    /**
     * 查询设备状态统计信息
     */
    public void findPadStatisticInfo(GroupBean groupBean) {
        Rlog.d("DeviceAbnormalPresenter", "findPadStatisticInfo");
        if (null == groupBean) {
            return;
        }
        if (groupBean.getUnionType() == 1) {
            find39PadStatisticInfo(groupBean, null);
        } else {
            findOemPadStatisticInfo(groupBean);
        }
    }

}
