/*
 * Toggles view visibility and a spin animation for a tile's loading state. Every method accepts
 * null views and skips them, and several names are aliases of the same three operations: start
 * loading, stop the spin, and hide masks or tips.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.item;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * The loading look of a grid tile: a turning icon with a tip while a screenshot loads, then the
 * screenshot with its mask, and the frame masks hidden.
 */
public class PadItemAnimator {
    public void startLoadingAnim(View rotate, View tips, View screenshot) {
        if (screenshot != null) screenshot.setVisibility(View.GONE);
        if (tips != null) tips.setVisibility(View.VISIBLE);
        if (rotate != null) {
            rotate.setVisibility(View.VISIBLE);
            // A full turn about the view's centre, one second per turn, at constant speed,
            // repeated with no end until clearAnimation.
            RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(1000);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setInterpolator(new LinearInterpolator());
            rotate.startAnimation(anim);
        }
    }

    public void startLoading(View rotate, View tips, View screenshot) {
        startLoadingAnim(rotate, tips, screenshot);
    }

    /** Loading over: the turning icon stops; the screenshot views are left to the caller. */
    public void stopLoadingAnim(View rotate, View screenMask, View screenshot) {
        if (rotate != null) {
            // The animation is cleared as well as the view hidden, because it repeats without end.
            rotate.clearAnimation();
            rotate.setVisibility(View.GONE);
        }
    }

    public void stopLoading(View rotate, View screenMask, View screenshot) {
        stopLoadingAnim(rotate, screenMask, screenshot);
    }

    /** Loading over and no screenshot shown. */
    public void hideScreenshot(View rotate, View screenMask, View screenshot) {
        stopLoadingAnim(rotate, screenMask, screenshot);
        // Stops the spin first, then hides the mask and screenshot that stopLoadingAnim leaves
        // alone.
        if (screenMask != null) screenMask.setVisibility(View.GONE);
        if (screenshot != null) screenshot.setVisibility(View.GONE);
    }

    /**
     * Hides both frame views; bindFrame and hideFrame do exactly the same.
     */
    public void hideMasks(View mask, View bgFrame) {
        if (mask != null) mask.setVisibility(View.GONE);
        if (bgFrame != null) bgFrame.setVisibility(View.GONE);
    }

    public void hideFrame(View mask, View bgFrame) {
        hideMasks(mask, bgFrame);
    }

    public void bindFrame(View mask, View bgFrame) {
        hideMasks(mask, bgFrame);
    }

    /**
     * Hides the tip as well as the spinner; the screenshot is not touched.
     */
    public void stopTipsAnim(View tips, View rotate) {
        if (tips != null) tips.setVisibility(View.GONE);
        if (rotate != null) {
            rotate.clearAnimation();
            rotate.setVisibility(View.GONE);
        }
    }

    public void stopLoading(View tips, View rotate) {
        stopTipsAnim(tips, rotate);
    }

    public void resetRotate(View tips, View rotate) {
        stopTipsAnim(tips, rotate);
    }
}
