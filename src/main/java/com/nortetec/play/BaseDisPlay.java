/*
 * Operations a TCP-route display gives the player: binding to a renderer, attach and detach by
 * player id and decode type, surface access, pause and resume, orientation, size checks and touch
 * forwarding.
 */
package com.nortetec.play;

import android.view.Surface;

import com.baidu.armvm.videorender.TcpVideoRender;

/** A display of the TCP route's video. */
public interface BaseDisPlay {
    void setSurfaceView(TcpVideoRender render);

    void init(int decodeType, int id);

    boolean attach(int decodeType, int id);

    boolean detach(int id);

    void release(boolean reuse);

    void pauseOrResume(boolean resume);

    Surface getSurface();

    void setOrientation(int orientation);

    long getRef();

    void setKeyEventHandler(SWKeyEvent keyEvent);

    boolean isVideoSizeChanged(int width, int height);

    void resetVideoSize(int width, int height);

    void setOnScreenRotationChangedListener(SWViewDisplay.OnScreenRotationChangedListener listener);
}
