/*
 * Operations of the GL video display: setup, init and attach by decode type and player id, detach,
 * surface and reference access, pause, size checks, orientation and key forwarding.
 */
package com.nortetec.play;

import android.view.Surface;

/** The GL display of the TCP route's video. */
public interface SWVideoDisplay {
    boolean attach(int decodeType, int id);

    boolean detach(int id);

    long getRef();

    Surface getSurface();

    void init(int decodeType, int id);

    boolean isVideoSizeChanged(int width, int height);

    void pauseOrResume(boolean pause);

    void release(boolean reset);

    void resetVideoSize(int width, int height);

    void setKeyEventHandler(KeyEventHandler keyEventHandler);

    void setOnScreenRotationChangedListener(SWViewDisplay.OnScreenRotationChangedListener listener);

    void setOrientation(int orientation);

    void setup();
}
