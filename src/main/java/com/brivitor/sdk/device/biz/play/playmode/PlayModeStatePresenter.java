/*
 * Switches between the two watcher-count views of the play screen so that only the one for the
 * current control mode is visible. It asks the host which mode is on, and it has no model of its
 * own.
 */
package com.brivitor.sdk.device.biz.play.playmode;

import android.view.View;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;

/** Shows the watcher count in the place of the current mode (float menu in default mode, panel in professional mode). */
public class PlayModeStatePresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    public void refreshModeState() {
        // Returns early when the host screen is gone or its views are not created yet.
        if (!isHostSurvival() || mHostFragment.mNormalWatchNum == null) {
            return;
        }
        // true means default mode: the float-menu count is shown and the professional panel's
        // count is hidden, and the reverse otherwise.
        boolean defaultMode = mHostFragment.getControlMode();
        mHostFragment.mNormalWatchNum.setVisibility(defaultMode ? View.VISIBLE : View.GONE);
        mHostFragment.mProfessionalWatchNum.setVisibility(defaultMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public BaseFragBizModel getBizModel() {
        return null;
    }
}
