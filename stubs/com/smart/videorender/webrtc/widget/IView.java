package com.smart.videorender.webrtc.widget;

import android.view.MotionEvent;

/** Stand-in for the SDK's play view interface: takes touches mapped to stream coordinates. */
public interface IView {
    void onTouchEvent(int action, int counts, int[] x, int[] y, float[] z, int[] index, MotionEvent event);
}
