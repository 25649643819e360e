/*
 * Login screen variant: a user goes to the fragment, and a failure keeps the base toast and also
 * dismisses the fragment's loading indicator.
 */
package com.baidu.bcpoem.core.user.presenter;

import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.core.user.view.impl.LoginNewUserFragment;

/** Login from the login screen. */
public class LoginNewUserPresenter extends AccountLoginPresenter<LoginNewUserFragment> {
    @Override
    protected void onLoginSuccess(UserInfo userInfo) {
        if (mView != null) mView.onLoginSuccess(userInfo);
    }

    @Override
    protected void onLoginError(String msg) {
        super.onLoginError(msg);
        // The toast comes first; loading is closed only while a view is attached.
        if (mView != null) mView.dismissLoading();
    }
}
