package com.baidu.armvm.videorender;

import android.view.MotionEvent;

/** Stand-in for the software-decoded video renderer (renderers are not rebuilt). */
public class SoftRender extends ARender {
    public interface Callback {
        int lockRenderer();

        void unlockRenderer();

        boolean onTouchEvent(MotionEvent event, boolean isVideo);

        void collectVideoRenderer();
    }
}
