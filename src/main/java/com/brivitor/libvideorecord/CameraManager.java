/*
 * Opens an Android camera on its own thread, sets up an NV21 preview at an exact requested size,
 * and streams frames to a preview callback and a SurfaceView holder. Callers construct it with all
 * collaborators and then call start(). run() opens the device, starts the preview, and reports the
 * outcome only to listeners that are ScreenFlagHelper.CameraStateCallback: it triggers auto focus,
 * reports an error, or restarts at 1280x720. zoomIn, zoomOut and setFlashLight act on the open
 * camera and do nothing while it is null. release() tears the camera down and drops every
 * collaborator reference.
 */
package com.brivitor.libvideorecord;

import app.play.sdk.core.device.camera.ScreenFlagHelper;
import app.media.camera.CameraRecorder;
import app.media.camera.CameraController;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

public class CameraManager extends Thread {
    /**
     * Outcome codes of run(): START_PREVIEW_SUCCESS when the preview started, OPEN_CAMERA_ERROR
     * when Camera.open gave no camera, UN_SUPPORT_PREVIEW_SIZE_ERROR when the requested size is
     * not in the supported list, and START_PREVIEW_FINA when configuring or starting the preview
     * threw.
     */
    public static final int START_PREVIEW_FINA = 1;
    public static final int START_PREVIEW_SUCCESS = 0;
    public static final int OPEN_CAMERA_ERROR = 2;
    public static final int UN_SUPPORT_PREVIEW_SIZE_ERROR = 3;
    public SurfaceView surfaceView;
    public SurfaceHolder.Callback surfaceCallback;
    public Camera.PreviewCallback previewCallback;
    public CameraRecorder.OnCameraStateListener callbackListener;
    public int previewWidth;
    public int previewHeight;
    public int cameraId;
    public Camera camera = null;
    public SurfaceHolder surfaceHolder = null;
    /**
     * Static, so every instance shares this flag; run() sets it after startPreview, release()
     * clears it, and the auto focus step in run() reads it.
     */
    public static boolean isPreviewing = false;
    public Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            VRLog.d("CameraManager", "onAutoFocus success = " + success);
        }
    };

    public CameraManager(SurfaceView surfaceView, SurfaceHolder.Callback callback, Camera.PreviewCallback previewCallback, CameraRecorder.OnCameraStateListener callbackListener, int previewWidth, int previewHeight, int cameraId) {
        this.setName("CameraManager#" + this.hashCode());
        this.surfaceView = surfaceView;
        this.surfaceCallback = callback;
        this.previewCallback = previewCallback;
        this.callbackListener = callbackListener;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        // Only the value 1 selects the front camera; any other value, including 0, opens the back
        // camera.
        this.cameraId = cameraId == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public void release() {
        if (this.camera != null) {
            try {
                this.setFlashLight(false);
            } catch (RuntimeException e) {
                // a camera without a flash may refuse the flash mode; it is released all the same
            }
            // The preview callback is cleared before stopPreview so no frame reaches a callback
            // whose owner is being torn down, and the camera is released last because no call is
            // valid on it afterwards.
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            isPreviewing = false;
            this.camera.cancelAutoFocus();
            this.camera.release();
            this.camera = null;
        }

        // Dropping these references lets the view and listeners be collected even if this thread
        // object stays alive; a later run() would find no surface and no listener.
        this.surfaceView = null;
        this.callbackListener = null;
        this.previewCallback = null;
        this.surfaceCallback = null;
        this.surfaceHolder = null;
    }

    @Override
    public void run() {
        // This runs on the new thread only when started with start(); calling run() directly does
        // all the camera work on the caller's thread.
        super.run();
        int initCameraState = START_PREVIEW_SUCCESS;

        // Fields are read once into locals so the rest of the method works on one consistent set,
        // even if release() clears the fields meanwhile.
        SurfaceView surfaceView = this.surfaceView;
        SurfaceHolder.Callback surfaceCallback = this.surfaceCallback;
        // The holder is fetched and the callback added only the first time, so a repeated run does
        // not register the same callback twice.
        if (null != surfaceView && null == this.surfaceHolder) {
            this.surfaceHolder = surfaceView.getHolder();
            this.surfaceHolder.addCallback(surfaceCallback);
        }

        SurfaceHolder surfaceHolder = this.surfaceHolder;
        Camera.PreviewCallback previewCb = this.previewCallback;

        try {
            this.camera = Camera.open(this.cameraId);
        } catch (Exception e) {
            // a failed open leaves camera null and is reported as OPEN_CAMERA_ERROR
        }

        if (this.camera == null) {
            initCameraState = OPEN_CAMERA_ERROR;
        } else {
            try {
                Camera.Parameters parameters = this.camera.getParameters();
                parameters.setPreviewFormat(ImageFormat.NV21);
                List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
                boolean isSupportPreviewSize = false;

                // The match must be exact on both sides: a request for 1920x1080 passes only if
                // that exact pair is listed, and a listed 1080x1920 does not count.
                for (Camera.Size size : sizes) {
                    if (this.previewWidth == size.width && this.previewHeight == size.height) {
                        isSupportPreviewSize = true;
                        break;
                    }
                }

                if (isSupportPreviewSize) {
                    parameters.setPreviewSize(this.previewWidth, this.previewHeight);
                    this.camera.setParameters(parameters);
                    this.camera.setPreviewDisplay(surfaceHolder);
                    this.camera.setPreviewCallback(previewCb);
                    this.camera.startPreview();
                    isPreviewing = true;
                    VRLog.d("CameraManager", "startPreview\uff1a");
                } else {
                    initCameraState = UN_SUPPORT_PREVIEW_SIZE_ERROR;
                }
            } catch (RuntimeException runtimeExc) {
                initCameraState = START_PREVIEW_FINA;
            } catch (Exception e) {
                initCameraState = START_PREVIEW_FINA;
                VRLog.e("CameraManager", "initCamera exception", e);
            }

            if (initCameraState == START_PREVIEW_FINA) {
                // a camera whose preview failed is let go, so the device is not held
                this.camera.release();
                this.camera = null;
            }
        }

        CameraRecorder.OnCameraStateListener callbackListener = this.callbackListener;
        // Listeners of any other type receive no report of the outcome.
        if (callbackListener instanceof ScreenFlagHelper.CameraStateCallback) {
            ScreenFlagHelper.CameraStateCallback listener = (ScreenFlagHelper.CameraStateCallback) callbackListener;
            if (initCameraState == START_PREVIEW_SUCCESS) {
                // Auto focus is requested on the camera of the manager held by CameraController's
                // recorder, which need not be this instance, and only while the shared
                // isPreviewing flag is set.
                CameraManager manager = CameraController.instance.recorder.cameraManager;
                if (manager != null) {
                    Camera managerCamera = manager.camera;
                    if (managerCamera != null && isPreviewing) {
                        try {
                            managerCamera.autoFocus(manager.autoFocusCallback);
                            VRLog.d("CameraManager", "setCameraAutoFocus");
                        } catch (Exception e) {
                            // auto focus failures are ignored
                        }
                    }
                }
            } else if (initCameraState == OPEN_CAMERA_ERROR || initCameraState == START_PREVIEW_FINA) {
                // An open failure and a failed preview setup are reported through the same error
                // notification, with an empty message.
                ScreenFlagHelper.notifyCameraError(listener.owner, listener.channel, "");
            } else if (initCameraState == UN_SUPPORT_PREVIEW_SIZE_ERROR
                    && (listener.width != 1280 || listener.height != 720)) {
                // retry with a 1280x720 preview
                ScreenFlagHelper.stopCamera();
                // The size check stops the retry from repeating: a failed 1920x1080 request
                // restarts once at 1280x720, and if that size is also unsupported the listener
                // already carries 1280x720, so nothing further happens.
                ScreenFlagHelper.startCamera(listener.owner, listener.channel, listener.surface,
                        listener.callback, listener.facing, 1280, 720);
            }
        }
    }

    public void zoomIn() {
        if (null != this.camera) {
            Camera.Parameters parameters = this.camera.getParameters();
            if (!parameters.isZoomSupported()) {
                return;
            }

            // Lowers the zoom index by one step; at index 0 the new value is -1 and nothing
            // changes, so the index never goes below 0.
            int newZoom = parameters.getZoom() - 1;
            if (newZoom >= 0) {
                parameters.setZoom(newZoom);
                this.camera.setParameters(parameters);
            }
        }
    }

    public void zoomOut() {
        if (null != this.camera) {
            Camera.Parameters parameters = this.camera.getParameters();
            if (!parameters.isZoomSupported()) {
                return;
            }

            // Raises the zoom by one step only while the result stays below getMaxZoom(), so with
            // a maximum of 10 the index stops at 9.
            int newZoom = parameters.getZoom() + 1;
            if (newZoom < parameters.getMaxZoom()) {
                parameters.setZoom(newZoom);
                this.camera.setParameters(parameters);
            }
        }
    }

    /**
     * Returns true when a camera is open and the mode was applied, and false when there is no
     * camera; setParameters can throw if the device rejects the torch mode, which is why release()
     * guards this call.
     */
    public final boolean setFlashLight(boolean isFlash) {
        boolean result = false;
        if (null != this.camera) {
            Camera.Parameters parameters = this.camera.getParameters();
            parameters.setFlashMode(isFlash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            this.camera.setParameters(parameters);
            result = true;
        }
        return result;
    }
}
