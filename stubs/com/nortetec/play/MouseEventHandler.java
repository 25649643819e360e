/*
 * The constructor keeps none of its arguments.
 */
package com.nortetec.play;

import android.graphics.Point;
import android.view.MotionEvent;

/** Stand-in for the GL display's mouse/touch mapping (the native player is not rebuilt): consumes nothing. */
public class MouseEventHandler {
    public MouseEventHandler(SWDataSource source, byte[] lock, KeyEventHandler handler, SWDisplay display) {}

    public boolean handleGenericMotion(MotionEvent event, Point videoSize, boolean portrait) { return false; }

    public boolean handleTouch(MotionEvent event, Point videoSize, boolean portrait) { return false; }

    public void release() {}
}
