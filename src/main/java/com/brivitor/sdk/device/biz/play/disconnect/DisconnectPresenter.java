/*
 * Closes the play screen after the cloud phone drops the connection for lack of input, first
 * showing a toast. The call does nothing once the fragment is gone. There is no model.
 */
package com.brivitor.sdk.device.biz.play.disconnect;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

/** The cloud phone ended the session after a long time without input: play closes. */
public class DisconnectPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    public void onDisconnectedByNoAction() {
        if (!isHostSurvival()) {
            return;
        }
        // The toast is given the fragment's direction and is shown before finish closes the
        // screen.
        ToastHelper.show("长时间未操作，已断开与云手机的连接", mHostFragment.getDirection());
        mHostFragment.finish();
    }

    @Override
    public BaseFragBizModel getBizModel() {
        return null;
    }
}
