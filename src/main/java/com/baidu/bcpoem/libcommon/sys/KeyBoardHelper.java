/*
 * Infers soft-keyboard state from layout passes. After every global layout it measures how much
 * screen lies below the visible window frame. A growing gap is reported as a pop with the new
 * height, and a shrinking gap as a close with the old height. onCreate hooks the listener onto the
 * content view's tree and onDestory removes it.
 */
package com.baidu.bcpoem.libcommon.sys;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Watches the activity's visible frame and tells when the soft keyboard pops up or closes. */
public class KeyBoardHelper {
    private final Activity activity;
    private int screenHeight;
    /**
     * The gap below the visible frame at the last layout pass; it starts at 0.
     */
    private int blankHeight;
    private OnKeyBoardStatusChangeListener listener;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // For example, screen height 2000 and visible bottom 1200 give 800, reported by
            // onKeyBoardPop(800). When the bottom returns to 2000 the gap is 0, and
            // onKeyBoardClose(800) gets the previous gap.
            int newBlank = screenHeight - rect.bottom;
            if (newBlank != blankHeight && listener != null) {
                if (newBlank > blankHeight) {
                    listener.onKeyBoardPop(newBlank);
                } else {
                    listener.onKeyBoardClose(blankHeight);
                }
            }
            // Updated even with no listener set, so later changes are compared against the real
            // current gap.
            blankHeight = newBlank;
        }
    };

    public KeyBoardHelper(Activity activity) {
        this.activity = activity;
        // Read once here; every later gap is measured against this height.
        this.screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
    }

    public void onCreate() {
        View content = activity.findViewById(android.R.id.content);
        // Must be paired with onDestory, because the registered listener holds this helper and its
        // activity.
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void onDestory() {
        View content = activity.findViewById(android.R.id.content);
        if (content != null) content.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public void setOnKeyBoardStatusChangeListener(OnKeyBoardStatusChangeListener listener) {
        this.listener = listener;
    }

    public interface OnKeyBoardStatusChangeListener {
        void onKeyBoardPop(int keyBoardHeight);

        void onKeyBoardClose(int oldKeyBoardHeight);
    }
}
