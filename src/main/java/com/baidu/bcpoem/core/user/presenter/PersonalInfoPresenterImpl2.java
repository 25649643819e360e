/*
 * Presenter for PersonalInfoFragment that loads the current user and withdraws a pending account
 * deletion. Both requests report only while mView is set. Both send a logged-out answer to the
 * same getUserInfoLoginOut method.
 */
package com.baidu.bcpoem.core.user.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.user.view.impl.PersonalInfoFragment;

/** user/v2/login-user for the screen's user; user/cancel-delete-account withdraws a deletion. */
public class PersonalInfoPresenterImpl2 extends AbsPresenter<PersonalInfoFragment> implements PersonalInfoPresenter2 {
    @Override
    public void loadUserInfo() {
        addSubscribe(DataManager.instance().getUserInfo()
                .subscribeWith(new ObjectObserver<UserInfo>("getUserInfo", UserInfo.class) {
                    @Override
                    protected void onSuccess(UserInfo info) {
                        if (mView == null) return;
                        // A null user counts as a failure with a fixed message, so
                        // getUserInfoSuccess never receives null.
                        if (info == null) {
                            mView.getUserInfoFail("获取用户信息失败");
                        } else {
                            mView.getUserInfoSuccess(info);
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        // Only the message reaches the fragment; no error code is passed on here.
                        if (mView != null) mView.getUserInfoFail(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        if (mView != null) mView.getUserInfoLoginOut(msg);
                    }
                }));
    }

    @Override
    public void cancelLogout() {
        addSubscribe(DataManager.instance().requestCancleLogout()
                .subscribeWith(new ObjectObserver<Object>("cancelLogout") {
                    @Override
                    protected void onSuccess(Object data) {
                        // Success passes a fixed confirmation text rather than anything from the
                        // answer.
                        if (mView != null) mView.cancleLogoutSuccess("已取消注销");
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) mView.cancleLogoutFail(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        // Reuses the user-load logout handler, so both requests end a session the
                        // same way on the screen.
                        if (mView != null) mView.getUserInfoLoginOut(msg);
                    }
                }));
    }
}
