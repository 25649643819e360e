/*
 * Stand-in for the play SDK's camera helper (another code base, not in this source): starts the
 * camera preview that a cloud phone asked for on one channel, stops it, and tells the owner of the
 * channel when the camera cannot be opened.
 */
package app.play.sdk.core.device.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.media.camera.CameraController;
import app.media.camera.CameraRecorder;

import com.brivitor.libvideorecord.CameraManager;

public final class ScreenFlagHelper {

    /** Who asked for the camera: told when it fails. */
    public interface CameraOwner {
        void onCameraError(int channel, String message);
    }

    /** What a camera start was asked with, kept so that a failed start can be retried. */
    public static class CameraStateCallback implements CameraRecorder.OnCameraStateListener {
        public final CameraOwner owner;
        public final int channel;
        public final SurfaceView surface;
        public final Camera.PreviewCallback callback;
        public final int facing;
        public final int width;
        public final int height;

        public CameraStateCallback(CameraOwner owner, int channel, SurfaceView surface,
                                   Camera.PreviewCallback callback, int facing, int width, int height) {
            this.owner = owner;
            this.channel = channel;
            this.surface = surface;
            this.callback = callback;
            this.facing = facing;
            this.width = width;
            this.height = height;
        }
    }

    private static final SurfaceHolder.Callback NO_SURFACE_CALLBACK = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    private ScreenFlagHelper() {
    }

    public static synchronized void startCamera(CameraOwner owner, int channel, SurfaceView surface,
                                                Camera.PreviewCallback callback, int facing, int width, int height) {
        CameraStateCallback state = new CameraStateCallback(owner, channel, surface, callback, facing, width, height);
        CameraManager manager = new CameraManager(surface, NO_SURFACE_CALLBACK, callback, state, width, height, facing);
        CameraController.instance.recorder.cameraManager = manager;
        manager.start();
    }

    public static synchronized void stopCamera() {
        CameraManager manager = CameraController.instance.recorder.cameraManager;
        CameraController.instance.recorder.cameraManager = null;
        if (manager != null) {
            manager.release();
        }
    }

    public static void notifyCameraError(CameraOwner owner, int channel, String message) {
        if (owner != null) {
            owner.onCameraError(channel, message);
        }
    }
}
