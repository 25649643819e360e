/*
 * Keeps the quick-switch on/off flag and the rotation of the eye checkbox, and applies both to the
 * host fragment's cbEye. The flag is also stored in shared preferences under
 * "key_dev_quick_switch". showQuickCut and hideQuickCut set the flag, store it and then redraw;
 * setDirection only redraws. All three rely on refreshLayout reading the fields at call time.
 */
package com.baidu.bcpoem.core.device.biz.play.quickcut;

import android.view.View;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.biz.play.PlayBizPresenter;

/**
 * Quick switch between the pads of the list (the "eye" switch with the previous/next buttons).
 * Enabled is kept in the settings; the buttons follow the screen's direction and size.
 */
public class QuickCutPresenter extends PlayBizPresenter {
    public boolean enabled;
    public int direction;
    public int screenWidth;
    public int screenHeight;

    public void showQuickCut() {
        // The flag is set before save, so the value written is the new one.
        enabled = true;
        save();
        refreshLayout();
    }

    public void hideQuickCut() {
        enabled = false;
        save();
        refreshLayout();
    }

    private void save() {
        // With no host or no context nothing is stored. The in-memory flag still changes and the
        // redraw still runs.
        if (mHostFragment != null && mHostFragment.getContext() != null) {
            CCSPUtil.put(mHostFragment.getContext(), "key_dev_quick_switch", enabled);
        }
    }

    public void setDirection(int degree) {
        direction = degree;
        refreshLayout();
    }

    /** The eye switch shows in normal mode only, checked when quick switch is on. */
    public void refreshLayout() {
        // Without a host or a bound checkbox the fields are kept unchanged, and any later call
        // applies them, because they are read fresh each time.
        if (mHostFragment == null || mHostFragment.cbEye == null) {
            return;
        }
        mHostFragment.cbEye.setVisibility(mHostFragment.getControlMode() ? View.VISIBLE : View.GONE);
        mHostFragment.cbEye.setChecked(enabled);
        // The stored degree goes straight to setRotation, so a direction of 90 turns the checkbox
        // a quarter turn clockwise.
        mHostFragment.cbEye.setRotation(direction);
    }
}
