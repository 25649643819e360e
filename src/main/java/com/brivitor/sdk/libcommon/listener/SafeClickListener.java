/*
 * onClick is final, so every subclass goes through ClickUtil's shared 800 ms debounce. Accepted
 * taps go to onSafeClick, which by default forwards to onSingleClick; that method does nothing
 * unless overridden.
 */
package com.brivitor.sdk.libcommon.listener;

import android.view.View;

import com.brivitor.sdk.libcommon.commonutil.ClickUtil;

/**
 * Click listener that drops taps coming too fast after the last accepted one. Subclasses handle
 * the tap in onSafeClick (or, in the older form, onSingleClick).
 */
public abstract class SafeClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (!ClickUtil.isFastClick()) {
            onSafeClick();
        }
    }

    /**
     * A subclass that overrides this skips onSingleClick unless it calls super.
     */
    public void onSafeClick() {
        onSingleClick();
    }

    public void onSingleClick() {
    }
}
