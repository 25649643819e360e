/*
 * Sends activation and renew requests and loads the pad list, reporting each result to the
 * ActivationView. Activation and renewal use DataObserver, which keeps the answer's raw data
 * object and hands that to the view instead of a bean. Both split coded errors into network
 * failures and server rejections. All subscriptions go through addSubscribe, and every view call
 * is skipped once mView is null.
 */
package com.baidu.bcpoem.core.transaction.presenter;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.view.ActivationView;

/** Sends activation codes and tells the screen how it went. */
public class ActivationPresenterImpl extends AbsPresenter<ActivationView> implements ActivationPresenter {

    /** The answer's data object (fastjson), taken before it is turned into a bean. */
    private abstract class DataObserver extends ObjectObserver<Object> {
        /**
         * Set in onSuccessJson and read by the onSuccess of the subclasses below. It is null when
         * the answer has no data object.
         */
        JSONObject data;

        DataObserver(String name) {
            super(name);
        }

        @Override
        protected void onSuccessJson(JSONObject jsonObject, boolean withValue) {
            data = jsonObject.getJSONObject("data");
        }

        @Override
        protected void onLoginOut(String msg) {
            ActivationHelper.handleLoginOut(mContext);
        }
    }

    @Override
    public void requestActivation(String activationCode, String arg1, String arg2, String arg3, String arg4, int type) {
        // Only the activation code goes to addPhone.
        addSubscribe(DataManager.instance().addPhone(activationCode).subscribeWith(new DataObserver("addPhone") {
            @Override
            protected void onSuccess(Object ignored) {
                if (mView != null) mView.onActivationSuccess(data);
            }

            @Override
            protected void onErrorCode(int code, String msg) {
                if (mView == null) return;
                // NET_ERROR is reported as a connection failure. Any other code goes with its
                // message and the code as text, so 1001 becomes "1001".
                if (code == NET_ERROR) {
                    mView.onConnectFailed(msg);
                } else {
                    mView.onActivationError(msg, String.valueOf(code));
                }
            }

            @Override
            protected void onErrorCode(String msg) {
                // The message-only error is reported as a request failure, kept apart from the
                // coded cases.
                if (mView != null) mView.onRequestFailed(msg);
            }
        }));
    }

    @Override
    public void loadPadList() {
        addSubscribe(DataManager.instance().getPadListByGroup(-1, null, "", "")
                .subscribeWith(new ObjectObserver<DeviceBean>("getPadListByGroup", DeviceBean.class) {
                    @Override
                    protected void onSuccess(DeviceBean data) {
                        if (mView == null) return;
                        // The same answer goes to both view callbacks, the list callback first.
                        mView.onDeviceListLoaded(data);
                        mView.onDeviceLoaded(data);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) mView.onLoadFailed(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }

    @Override
    public void activate(String activationCode, String instanceCode, String grantPadId) {
        addSubscribe(DataManager.instance().renew(activationCode, instanceCode, grantPadId).subscribeWith(new DataObserver("renew") {
            @Override
            protected void onSuccess(Object ignored) {
                if (mView != null) mView.onActivateSuccess(data);
            }

            @Override
            protected void onErrorCode(int code, String msg) {
                if (mView == null) return;
                // Unlike activation, a network failure here takes the same callback as the
                // message-only error below.
                if (code == NET_ERROR) {
                    mView.onActivateFailed(msg);
                } else {
                    mView.onActivateError(msg, String.valueOf(code));
                }
            }

            @Override
            protected void onErrorCode(String msg) {
                if (mView != null) mView.onActivateFailed(msg);
            }
        }));
    }
}
