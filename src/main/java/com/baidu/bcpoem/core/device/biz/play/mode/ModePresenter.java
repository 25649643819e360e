/*
 * Switches between the two layouts by setting the visibility of the top and bottom panes. Normal
 * mode also shows the float button, if one has been created. Professional mode only shows the
 * panes and does not touch the float button here.
 */
package com.baidu.bcpoem.core.device.biz.play.mode;

import android.view.View;

import com.baidu.bcpoem.base.widget.PlayerFloatView;
import com.baidu.bcpoem.core.device.biz.play.PlayBizPresenter;

/**
 * Normal mode: the float button carries the menu. Professional mode: the bars with the nav keys
 * (top and bottom panes) stay on screen and the float button is hidden.
 */
public class ModePresenter extends PlayBizPresenter {
    public void showNormalMode() {
        setPanes(View.GONE);
        // The button belongs to FloatViewPresenter and is null until its first showFloatView, so
        // an early switch to normal mode shows only the panes' change.
        PlayerFloatView floatView = mHostFragment == null ? null : mHostFragment.floatViewPresenter.floatView;
        if (floatView != null) {
            floatView.setVisibility(View.VISIBLE);
        }
    }

    public void showProfessionalMode() {
        setPanes(View.VISIBLE);
    }

    private void setPanes(int visibility) {
        // Without a host every pane change is skipped, so both modes can be called after the
        // screen is gone.
        if (mHostFragment == null) {
            return;
        }
        if (mHostFragment.mTopPane != null) mHostFragment.mTopPane.setVisibility(visibility);
        if (mHostFragment.mBottomPane != null) mHostFragment.mBottomPane.setVisibility(visibility);
    }
}
