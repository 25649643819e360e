/*
 * Receives a display's touches as per-pointer arrays of x, y and force.
 */
package com.nortetec.play;

import android.view.MotionEvent;

/** Takes the touches of a display, already mapped to the video's pixels. */
public interface SWKeyEvent {
    void onTouchEvent(int action, int count, int[] x, int[] y, float[] force, MotionEvent event);
}
