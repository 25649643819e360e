/*
 * Interface that declares no methods of its own and only groups three nested callback types. Each
 * callback passes the player reference, or for hard decode errors just a code and a message.
 */
package com.nortetec.base;

/** A player of the TCP route and the events it hands out. */
public interface SWPlayer {

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(SWPlayer player, int width, int height);

        void onRenderedFirstFrame(SWPlayer player, int width, int height);

        void onScreenRotation(SWPlayer player, int rotation);
    }

    interface OnPlayerErrorListener {
        void onPlayError(SWPlayer player, int errCode, String message);
    }

    interface OnHardDecodeErrorListener {
        void onHardDecodeError(int code, String message);
    }
}
