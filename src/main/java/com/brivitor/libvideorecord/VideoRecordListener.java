/*
 * Callbacks for the video recorder: frames with their size and timestamp, camera state through
 * CameraRecorder's listener, and an empty record callback type.
 */
package com.brivitor.libvideorecord;

import app.media.camera.CameraRecorder;

/** Receives what the recorder takes: each preview frame (NV21) with its presentation time. */
public interface VideoRecordListener {

    /**
     * VideoRecorder calls this on its own thread, with the time given in microseconds.
     */
    void onVideoFrame(byte[] frame, int width, int height, long presentationTimeUs);

    /** Told about the camera's state by the camera thread. */
    interface VideoCameraCallback extends CameraRecorder.OnCameraStateListener {
    }

    interface VideoRecordCallback {
    }
}
