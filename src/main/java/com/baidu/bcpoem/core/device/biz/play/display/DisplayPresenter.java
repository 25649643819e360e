/*
 * Asks the play container to lay out again, doing nothing when the screen or its container is
 * missing.
 */
package com.baidu.bcpoem.core.device.biz.play.display;

import android.view.View;

import com.baidu.bcpoem.core.device.biz.play.PlayBizPresenter;

/** Lays the picture out again after the mode (and with it the bars around it) changed. */
public class DisplayPresenter extends PlayBizPresenter {
    public void updateLayout() {
        if (mHostFragment == null || mHostFragment.mPlayContainer == null) {
            return;
        }
        View container = mHostFragment.mPlayContainer;
        // requestLayout only schedules a new measure and layout pass on the next frame.
        container.requestLayout();
    }
}
