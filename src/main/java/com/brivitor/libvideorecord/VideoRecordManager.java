/*
 * Shared controller that opens a camera preview on a given SurfaceView and passes each preview
 * frame to a VideoRecorder. Its setters return the manager so calls can be chained, and most of
 * them do nothing while a recorder reports itself started. startVideo checks permissions, starts
 * the camera through CameraManager, and only then creates and starts the recorder. stopVideo
 * releases the camera, exits a running recorder, and clears callbacks, the save path and the size
 * and frame-rate settings. The preview callback reads mRecorder, so frames reach a recorder only
 * after startRecorder has assigned it.
 */
package com.brivitor.libvideorecord;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class VideoRecordManager {

    /**
     * The JVM initialises this holder class once and thread-safely, on the first call to
     * instance() or getInstance(), and creates the instance at that point.
     */
    public static final class VideoRecordManagerHolder {
        private static VideoRecordManager INSTANCE = new VideoRecordManager();

        public static VideoRecordManager getInstance() {
            return INSTANCE;
        }
    }

    private VideoRecordManager() {
    }

    public static VideoRecordManager instance() {
        return VideoRecordManagerHolder.getInstance();
    }

    public VideoRecorder mRecorder = null;
    public CameraManager mCameraManager = null;

    public VideoRecordListener mListener = null;
    public VideoRecordListener.VideoCameraCallback mCameraCallback = null;
    public VideoRecordListener.VideoRecordCallback mRecordCallback = null;
    /**
     * Only read when startCamera builds a new CameraManager. stopVideo does not reset it, so the
     * last facing carries over into the next session.
     */
    private int mCameraFacing = 0;

    /**
     * When null, startVideo checks only the camera permission; any other value also requires
     * external storage read and write. It is passed to VideoRecorder and cleared by stopVideo.
     */
    public String mVideoSavePath = null;

    /**
     * The same width and height go to both CameraManager and VideoRecorder. frameRate goes only to
     * the recorder.
     */
    public int previewWidth = 1280;
    public int previewHeight = 720;
    public int frameRate = 20;

    /**
     * Surface lifecycle events are only logged; the callback itself is handed to CameraManager.
     */
    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            VRLog.d("mediacode_log","mSurfaceCallback surfaceCreated");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            VRLog.d("mediacode_log","mSurfaceCallback surfaceChanged");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            VRLog.d("mediacode_log","mSurfaceCallback surfaceDestroyed");
        }
    };
    /**
     * Runs on whichever thread the Camera uses to deliver preview frames. Each frame, even a null
     * one, goes to the current recorder; frames that arrive while mRecorder is null are dropped.
     */
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (data != null) {
                VRLog.d("mediacode_log", "onPreviewFrame data：" + data.length + ", thread:" + Thread.currentThread().getName());
            }

            if (mRecorder != null) {
                mRecorder.addFrame(data);
            }
        }
    };

    /**
     * If no recorder has started, the value is only stored; it takes effect the next time
     * startCamera builds a CameraManager.
     */
    public final VideoRecordManager setCameraFacing(int facing) {
        if (mRecorder != null) {
            //不支持摄像头切换
            if (mRecorder.isStarted()) {
                return this;
            }
        }

        mCameraFacing = facing;
        return this;
    }

    public final VideoRecordManager setRecordListener(VideoRecordListener listener) {
        if ((mRecorder != null) && mRecorder.isStarted()) {
            return this;
        }
        mListener = listener;
        return this;
    }

    public final VideoRecordManager setPreviewSize(int width, int height) {
        if ((mRecorder != null) && mRecorder.isStarted()) {
            return this;
        }

        previewWidth = width;
        previewHeight = height;
        return this;
    }

    public final VideoRecordManager setCameraCallback(VideoRecordListener.VideoCameraCallback callback) {
        if ((mRecorder != null) && mRecorder.isStarted()) {
            return this;
        }

        mCameraCallback = callback;
        return this;
    }

    /**
     * Unlike the other setters, this is not blocked while recording and changes the global VRLog
     * flag at once.
     */
    public final VideoRecordManager setLogEnabled(boolean isEnabled) {
        VRLog.isLogging = isEnabled;
        return this;
    }

    /**
     * Returns false without side effects when permissions are missing, a recorder is already
     * started or surfaceView is null. For example, a null save path checks only CAMERA. If the
     * camera starts but the recorder fails, it returns false and the camera keeps running until
     * stopVideo.
     */
    public final boolean startVideo(Context context, SurfaceView surfaceView) {
        boolean isPermissionGot = (mVideoSavePath == null)
                ? PermissionChecker.checkPermissions(context, Manifest.permission.CAMERA)
                : PermissionChecker.checkPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}
        );

        if (!isPermissionGot) {
            return false;
        }

        if ((mRecorder != null) && mRecorder.isStarted()) {
            return false;
        }

        if (surfaceView == null) {
            return false;
        }

        if (startCamera(surfaceView)) {
            return startRecorder();
        }

        return false;
    }

    /**
     * An existing CameraManager is reused, so facing, size or callback changes made after it was
     * built do not reach it. Both Exception and Error are caught and logged, so a camera failure
     * makes this return false instead of throwing.
     */
    private boolean startCamera(SurfaceView surfaceView) {
        try {
            if (mCameraManager == null) {
                mCameraManager = new CameraManager(
                        surfaceView,
                        mSurfaceCallback, mPreviewCallback,
                        mCameraCallback,
                        previewWidth, previewHeight, mCameraFacing);
            }

            mCameraManager.start();
            return true;
        } catch (Exception e) {
            VRLog.e("VideoRecord", "initCamera exception:", e);
        } catch (Error error) {
            VRLog.e("VideoRecord", "initCamera error:", error);
        }
        return false;
    }

    /**
     * Each start builds a fresh VideoRecorder from the current listener, path, size and frame
     * rate. It is assigned before start() is called, so preview frames may reach addFrame before
     * the recorder has started.
     */
    private boolean startRecorder() {
        try {
            mRecorder = new VideoRecorder(mListener, mVideoSavePath, previewWidth, previewHeight, frameRate);
            mRecorder.start();
            return true;
        } catch (Exception e) {
            VRLog.e("VideoRecord", "startRecorder exception:", e);
        } catch (Error error) {
            VRLog.e("VideoRecord", "initCamera error:", error);
        }
        return false;
    }

    /**
     * 手动聚焦
     */
    public final void setAutoFocus() {
        // Requires a camera held by the manager and the static CameraManager.isPreviewing flag.
        // Any exception thrown by autoFocus is discarded.
        if (mCameraManager == null || mCameraManager.camera == null) {
            return;
        }

        if (!CameraManager.isPreviewing) {
            return;
        }

        try {
            mCameraManager.camera.autoFocus(mCameraManager.autoFocusCallback);
            VRLog.d("CameraManager", "setCameraAutoFocus");
        } catch (Exception e) {
            //no-op
        }
    }

    /**
     * 结束视频抓取
     */
    public final void stopVideo() {
        // Releases the camera first, then exits the recorder only if it reports started. A failure
        // in exit is logged and the reset below still runs.
        if (mCameraManager != null) {
            mCameraManager.release();
        }
        mCameraManager = null;

        boolean isRecording = (mRecorder != null) && mRecorder.isStarted();

        if (isRecording) {
            try {
                mRecorder.exit();
            } catch (Exception e) {
                VRLog.e("VideoRecord", "stopRecorder exception", e);
            }
        }

        mListener = null;
        mCameraCallback = null;
        mRecordCallback = null;

        mRecorder = null;
        mListener = null;
        mVideoSavePath = null;

        // Restores 1280x720 at 20 fps for the next session unless the setters are called again;
        // the camera facing is kept.
        previewWidth = 1280;
        previewHeight = 720;
        frameRate = 20;

    }


}
