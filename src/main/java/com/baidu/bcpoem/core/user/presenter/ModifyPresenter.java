/*
 * Submits a nickname change through updateUser and reports it to ModifyActivity. Network failures,
 * failures with a server code and message-only failures are kept apart. A logged-out answer goes
 * to ActivationHelper, not to the screen.
 */
package com.baidu.bcpoem.core.user.presenter;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.user.activity.ModifyActivity;

/** Sends the new nickname (user/update) and tells the screen the outcome. */
public class ModifyPresenter extends AbsPresenter<ModifyActivity> implements NickNamePresenter {
    @Override
    public void updateNickName(String nickName) {
        // updateUser takes three values; only the second, the nickname, is filled, and the other
        // two are empty strings.
        addSubscribe(DataManager.instance().updateUser("", nickName, "")
                .subscribeWith(new ObjectObserver<Object>("updateNickName") {
                    @Override
                    protected void onSuccess(Object data) {
                        if (mView != null) mView.updateNickSuccess("修改成功");
                    }

                    @Override
                    protected void onErrorCode(int code, String msg) {
                        if (mView == null) return;
                        // NET_ERROR, inherited from the observer, marks a network failure that
                        // gets only the message. Any other code reaches the screen together with
                        // that code.
                        if (code == NET_ERROR) {
                            mView.updateNickFail(msg);
                        } else {
                            // Example: code 1001 with msg "x" becomes {"code":1001,"msg":"x"}.
                            mView.updateNickErrorCode(new JSONObject().fluentPut("code", code).fluentPut("msg", msg));
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) mView.updateNickFail(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        // No toast here, and no mView check.
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }
}
