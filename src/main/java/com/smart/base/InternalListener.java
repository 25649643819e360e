/*
 * Callbacks from a data source to its manager. The five abstract events must be handled, while
 * disconnect and request default to doing nothing.
 */
package com.smart.base;

/**
 * Events a data source reports to the player manager that owns it.
 */
public interface InternalListener {
    void onFirstFrame(String host, String deviceId);

    void onReconnect(String host, String deviceId);

    void onVideoMimeChanged(String mime);

    void onUnsupportedVideo(String host);

    void onError(int err);

    default void onDisconnected(int code) {
    }

    /** The data source asks for something, e.g. "requestH264". */
    default void onRequest(String what) {
    }
}
