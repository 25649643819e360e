/*
 * Requests one pad's latest data by user pad id and replaces the list entry at the given position.
 * When forEnter is set, it also tells the fragment whether entering may go on. Answers that are
 * neither success nor failure are handled as failures.
 */
package com.brivitor.sdk.device.biz.padlist.padinfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.basic.bean.ErrorBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.view.impl.PadListFragment;

/** Fetches the current state of one listed pad, puts it into the list and reports the result (-1 on failure). */
public class PadInfoPresenter extends BaseFragBizPresenter<PadListFragment, BaseFragBizModel> {

    public void processPadUpdateInfo(final int position, final String userPadId, final boolean forEnter) {
        DataManager.instance().getPadUpdateInfo(SpHelper.sessionId(), String.valueOf(SpHelper.userId()), userPadId,
                SpHelper.accessToken()).subscribe(new BaseJSONObserver("getPadInfoByUserPadId") {
            @Override
            protected void onSuccessData(JSONObject jsonObject) {
                // The fragment may be gone when the answer arrives, and nothing is touched then.
                if (!isHostSurvival()) {
                    return;
                }
                // resultInfo holds the pad JSON. A null parse leaves the list entry unchanged, but
                // an entering caller is still told of success.
                PadBean bean = JSON.parseObject(jsonObject.getString("resultInfo"), PadBean.class);
                if (bean != null) {
                    mHostFragment.updatePadData(bean, position);
                }
                if (forEnter) {
                    // The id passed is the parsed user pad id, or -1 when it is not a number:
                    // "123" gives 123 and "abc" gives -1.
                    mHostFragment.onUpdatePadInfoResult(parseId(userPadId), position, true);
                }
            }

            @Override
            protected void onFailure(ErrorBean errorBean) {
                if (isHostSurvival() && forEnter) {
                    mHostFragment.onUpdatePadInfoResult(-1, position, false);
                }
            }

            @Override
            protected void onOtherData(JSONObject jsonObject) {
                onFailure(null);
            }
        });
    }

    private static long parseId(String userPadId) {
        try {
            return Long.parseLong(userPadId);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public BaseFragBizModel getBizModel() {
        // There is no model; the request is made directly in this presenter.
        return null;
    }
}
