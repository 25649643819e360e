/*
 * Login used when switching to a remembered account. Both the user and the failure go to
 * ModifyUserFragment.
 */
package com.baidu.bcpoem.core.user.presenter;

import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.core.user.view.impl.ModifyUserFragment;

/** Login when switching to a remembered account. */
public class ModifyUserPresenter extends AccountLoginPresenter<ModifyUserFragment> {
    @Override
    protected void onLoginSuccess(UserInfo userInfo) {
        if (mView != null) mView.onLoginSuccess(userInfo);
    }

    @Override
    protected void onLoginError(String msg) {
        // Replaces the base toast completely, so the message is dropped and the fragment only
        // learns that the login failed.
        if (mView != null) mView.onLoginFailed();
    }
}
