/*
 * Stand-in for the camera recorder of the play SDK's media package (another code base, not in this
 * source): holds the one camera preview (a libvideorecord CameraManager) that runs at a time.
 */
package app.media.camera;

import com.brivitor.libvideorecord.CameraManager;

public class CameraRecorder {

    /** Marks who is told about the camera's state by the camera thread. */
    public interface OnCameraStateListener {
    }

    public CameraManager cameraManager;
}
