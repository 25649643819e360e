/*
 * Switches the play screen between default and professional mode by hiding or showing the top and
 * bottom panes together. Nothing happens when the fragment is gone. There is no model.
 */
package com.brivitor.sdk.device.biz.play.modeview;

import android.view.View;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;

/** The default mode plays full screen with the float button; the professional mode adds the key panels. */
public class ModeViewPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    private void setPanels(int visibility) {
        // Only the bottom pane is checked for null, so the top pane must exist whenever the bottom
        // one does.
        if (!isHostSurvival() || mHostFragment.mBottomPane == null) {
            return;
        }
        mHostFragment.mTopPane.setVisibility(visibility);
        mHostFragment.mBottomPane.setVisibility(visibility);
    }

    public void showDefaultMode() {
        setPanels(View.GONE);
    }

    public void showProfessionalMode() {
        setPanels(View.VISIBLE);
    }

    @Override
    public BaseFragBizModel getBizModel() {
        return null;
    }
}
