/*
 * Two-step login shared by the login screens. login sends the request bean and stores the returned
 * token, and only after that calls loadUser, so the user request always runs after the token is
 * saved. Every failure in either step, including a logged-out answer, ends in onLoginError. A user
 * reaches the screen only through onLoginSuccess. Subclasses decide how each outcome reaches their
 * own screen.
 */
package com.baidu.bcpoem.core.user.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/**
 * Account login: user/account-login gives the session token, which is kept (header, preferences);
 * then user/v2/login-user gives the user, handed to the screen.
 */
public abstract class AccountLoginPresenter<V extends IBaseView> extends AbsPresenter<V> implements LoginPresenter {

    @Override
    public void login(LoginRequestBean requestBean) {
        addSubscribe(DataManager.instance().checkLogin(requestBean, true)
                .subscribeWith(new ObjectObserver<AccessTokenBean>("login", AccessTokenBean.class) {
                    @Override
                    protected void onSuccess(AccessTokenBean token) {
                        // A successful answer without a token body counts as a failed login, and
                        // the user is never requested.
                        if (token == null) {
                            onLoginError("登录失败");
                            return;
                        }
                        // Must come before loadUser; mContext is the context held by AbsPresenter.
                        DataManager.instance().setToken(mContext, token);
                        loadUser();
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        onLoginError(msg);
                    }

                    @Override
                    protected void onErrorCode(int code, String msg) {
                        // Both error overloads and onLoginOut take the same path, so any error
                        // code is dropped.
                        onLoginError(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        onLoginError(msg);
                    }
                }));
    }

    private void loadUser() {
        addSubscribe(DataManager.instance().getUserInfo()
                .subscribeWith(new ObjectObserver<UserInfo>("getUserInfo", UserInfo.class) {
                    @Override
                    protected void onSuccess(UserInfo userInfo) {
                        // With no view attached the result is discarded, including a null user.
                        if (mView == null) return;
                        if (userInfo == null) {
                            onLoginError("获取用户信息失败");
                        } else {
                            onLoginSuccess(userInfo);
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        onLoginError(msg);
                    }

                    @Override
                    protected void onErrorCode(int code, String msg) {
                        onLoginError(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        onLoginError(msg);
                    }
                }));
    }

    /** The screen is told the user. */
    protected abstract void onLoginSuccess(UserInfo userInfo);

    /** The screen is told the login failed. */
    protected void onLoginError(String msg) {
        // Default behaviour is a toast showing msg, or a fixed fallback text when msg is null or
        // empty. LoginNewUserPresenter keeps this toast; ModifyUserPresenter replaces it.
        ToastHelper.show(msg == null || msg.isEmpty() ? "登录失败" : msg);
    }
}
