/*
 * Stand-in for the camera controller of the play SDK's media package (another code base, not in
 * this source): the process-wide holder of the camera recorder.
 */
package app.media.camera;

public final class CameraController {
    public static final CameraController instance = new CameraController();

    public final CameraRecorder recorder = new CameraRecorder();

    private CameraController() {
    }
}
