/*
 * Sends a password change and routes the outcome to ChangePasswordActivity. On success the screen
 * is told. An error shows a toast and opens submission again. A logged-out answer is handed to
 * ActivationHelper.
 */
package com.baidu.bcpoem.core.user.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.user.activity.ChangePasswordActivity;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/** user/reset-password with the old and the new password; a failure lets the screen submit again. */
public class ChangePasswordPresenterImpl extends AbsPresenter<ChangePasswordActivity> implements ChangePasswordPresenter {
    @Override
    public void changePassword(String oldPassword, String newPassword, String confirmPassword) {
        // Only the old and new passwords go to the data layer.
        addSubscribe(DataManager.instance().changePassword(oldPassword, newPassword)
                .subscribeWith(new ObjectObserver<Object>("changePassword") {
                    @Override
                    protected void onSuccess(Object data) {
                        if (mView != null) mView.onChangePasswordSuccess();
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView == null) return;
                        // canSubmit is set back to true so the user can submit again; the success
                        // path does not touch it.
                        mView.canSubmit = true;
                        ToastHelper.show(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ToastHelper.show(msg);
                        // Shows the message, then calls handleLoginOut; this path does not check
                        // mView.
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }
}
