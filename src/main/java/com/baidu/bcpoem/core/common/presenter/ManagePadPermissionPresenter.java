/*
 * Fetches the phone-permission settings and writes each listed ability found in the answer to
 * shared preferences as text. It then asks the page to reread the stored states and marks the data
 * ready. The subscription goes through addSubscribe, and a logged-out answer goes to
 * ActivationHelper.handleLoginOut.
 */
package com.baidu.bcpoem.core.common.presenter;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.common.activity.ManagePadPermissionActivity;

/**
 * The server's phone-permission configuration (system/phone-permission-config): each ability
 * ("microphone", "camera", "gravity", …) that is open ("1") is stored as permission_pad_&lt;name&gt;,
 * which the page reads.
 */
public class ManagePadPermissionPresenter extends AbsPresenter<ManagePadPermissionActivity> implements PadPermissionPresenter {
    /**
     * Only these keys are copied; any other key in the answer is ignored.
     */
    static final String[] NAMES = {"microphone", "camera", "gravity", "gradienter", "stepandmap", "light", "pressure", "temperature"};

    @Override
    public void loadPermissionStates() {
        addSubscribe(DataManager.instance().cloudFuncPermSwitch()
                .subscribeWith(new ObjectObserver<JSONObject>("phonePermissionConfig", JSONObject.class) {
                    @Override
                    protected void onSuccess(JSONObject data) {
                        // With no data or no context, nothing is stored and the page is not told.
                        if (data == null || mContext == null) return;
                        for (String name : NAMES) {
                            // A key missing from the answer leaves its earlier stored value in
                            // place.
                            if (data.containsKey(name)) {
                                // the answer's numbers come back as 1.0; the page compares with "1"
                                CCSPUtil.put(mContext, "permission_pad_" + name, String.valueOf(data.getIntValue(name)));
                            }
                        }
                        // Storing finishes before the page rereads it: refresh first, then the
                        // ready signal.
                        if (mView != null) {
                            mView.refreshPermissionStates();
                            mView.onPermissionDataReady();
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }
}
