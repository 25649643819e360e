package com.baidu.armvm.videorender;

import android.view.MotionEvent;

/** Stand-in for the hardware-decoded video renderer (renderers are not rebuilt). */
public class HardRender extends ARender {
    public interface Callback {
        int getVideoWidth();

        int getVideoHeight();

        boolean isVideoChanged();

        void collectVideoRenderer();

        boolean onTouchEvent(MotionEvent event, boolean isVideoStretch);
    }
}
