package com.brivitor.sdk.device.biz.padgrid;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import java.util.HashMap;
import java.util.Map;

/**
 * Animations of one grid pad item. The start methods show the views and turn the first one (the
 * rotating ring); the stop and reset methods end every animation of the views and hide the ring.
 */
public class ItemAnimHelper {
    /** Animator sets an item builds once and reuses, by its own key. */
    public final Map<String, AnimatorSet> animatorMap = new HashMap<>();
    /** Whether the cached set of a key has been started. */
    public final Map<String, Boolean> animatorStates = new HashMap<>();
    private final PadAnimatorHelper tracker;

    public ItemAnimHelper(PadAnimatorHelper tracker) {
        this.tracker = tracker;
    }

    private void rotate(View... views) {
        if (views.length == 0 || views[0] == null) {
            return;
        }
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
        if (tracker != null && !tracker.isAnimationEnabled()) {
            return;
        }
        RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        views[0].startAnimation(anim);
        if (tracker != null) {
            tracker.track(views[0]);
        }
    }

    private void stop(View... views) {
        for (View v : views) {
            if (v != null) {
                v.clearAnimation();
            }
        }
        if (views.length > 0 && views[0] != null) {
            views[0].setVisibility(View.GONE);
        }
    }

    public void startLoadingAnim(View... views) {
        rotate(views);
    }

    public void startAnim(View... views) {
        rotate(views);
    }

    public void startRotateAnim(View... views) {
        rotate(views);
    }

    public void startScreenshotAnim(View... views) {
        rotate(views);
    }

    public void startTipsAnim(View... views) {
        rotate(views);
    }

    public void stopLoadingAnim(View... views) {
        stop(views);
    }

    public void stopRotateAnim(View... views) {
        stop(views);
    }

    public void stopTipsAnim(View... views) {
        stop(views);
    }

    public void stopScreenshotAnim(View... views) {
        stop(views);
    }

    public void stopAnim(View... views) {
        stop(views);
    }

    public void stopChangeAnim(View... views) {
        stop(views);
    }

    public void resetAnim(View... views) {
        stop(views);
    }

    public void resetMaskFrame(View... views) {
        stop(views);
    }
}
