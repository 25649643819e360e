package com.brivitor.sdk.device.biz.padgrid;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Tracks the views animating in the grid so all can be stopped at once (e.g. while scrolling). */
public class PadAnimatorHelper {
    private final List<View> animating = new ArrayList<>();
    private boolean enabled = true;

    public boolean isAnimationEnabled() {
        return enabled;
    }

    public void setAnimationEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            clearAllAnimations();
        }
    }

    void track(View view) {
        if (!animating.contains(view)) {
            animating.add(view);
        }
    }

    public void clearAllAnimations() {
        for (View view : animating) {
            view.clearAnimation();
        }
        animating.clear();
    }
}
