/*
 * Shows or hides the script-assistant frame of the play screen and clears the toasts shown over
 * it. Each call does nothing when the host is gone or its view is not created.
 */
package com.brivitor.sdk.device.biz.play.rrassist;

import android.view.View;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;

/** The script assistant button of IOS pads and the toasts it shows over the play screen. */
public class RRAssistPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    public void showAssistView() {
        if (isHostSurvival() && mHostFragment.flRRAssist != null) {
            mHostFragment.flRRAssist.setVisibility(View.VISIBLE);
        }
    }

    public void hideAssistView() {
        if (isHostSurvival() && mHostFragment.flRRAssist != null) {
            mHostFragment.flRRAssist.setVisibility(View.GONE);
        }
    }

    public void cleanToast() {
        if (isHostSurvival() && mHostFragment.tvRRToastView != null) {
            // Clearing is delegated to the toast view itself; the frame's visibility is left as it
            // is.
            mHostFragment.tvRRToastView.cleanToast();
        }
    }

    @Override
    public BaseFragBizModel getBizModel() {
        return null;
    }
}
