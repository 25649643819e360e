/*
 * On every resume, fills the host fragment's name and id views. It uses the user cached in
 * UserGlobalDataHolder when one exists and no refresh is flagged. Otherwise it asks the server,
 * stores the answer in that cache and then shows it.
 */
package com.brivitor.sdk.home.biz.main.presenter;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.base.utils.GlobalUtil;
import com.brivitor.sdk.basic.bean.UserInfo;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.global.UserGlobalDataHolder;
import com.brivitor.sdk.home.view.MeFragment;

/** The "me" page: shows the signed-in user, loading it again after it changed. */
public class MainBizPresenter extends BaseFragBizPresenter<MeFragment, BaseFragBizModel> {

    @Override
    public void onResume() {
        super.onResume();
        UserInfo info = UserGlobalDataHolder.InstanceHolder.getInstance().getUserInfo();
        if (info != null && !GlobalUtil.needRefreshPersonalInfo) {
            showUser(info);
            return;
        }
        // The flag is cleared before the request. A failed request is therefore retried on the
        // next resume only when no user is cached yet.
        GlobalUtil.needRefreshPersonalInfo = false;
        DataManager.instance().getUserInfo(SpHelper.userId(), SpHelper.accessToken(), SpHelper.sessionId())
                .subscribeWith(new ApiObserver<UserInfo>("getUserInfo", UserInfo.class) {
                    @Override
                    public void onSuccess(UserInfo result) {
                        UserGlobalDataHolder.InstanceHolder.getInstance().setUserInfo(result);
                        showUser(result);
                    }
                });
    }

    private void showUser(UserInfo info) {
        // Returns without touching the views when there is no user, the host is gone or its views
        // are not bound.
        if (info == null || !isHostSurvival() || mHostFragment.tvUserName == null) {
            return;
        }
        // Falls back to the mobile number only when the nickname is null; an empty nickname is
        // shown as it is.
        mHostFragment.tvUserName.setText(info.getNickName() != null ? info.getNickName() : info.getMobilePhone());
        mHostFragment.tvUserId.setText("ID:" + info.getUserId());
    }

    @Override
    public BaseFragBizModel getBizModel() {
        // There is no model; null is returned.
        return null;
    }
}
