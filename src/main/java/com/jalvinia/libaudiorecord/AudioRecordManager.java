package com.jalvinia.libaudiorecord;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.io.IOException;

/**
 * Process-wide singleton that drives one AudioRecorder at a time; the settings below are cleared
 * back to defaults by stop().
 */
public final class AudioRecordManager {

    private AudioRecordManager() {
    }

    /**
     * The nested holder creates INSTANCE when first touched, so instance() always returns the same
     * object.
     */
    public final static class AudioRecordManagerHolder {
        private static AudioRecordManager INSTANCE = new AudioRecordManager();

        public static AudioRecordManager getInstance() {
            return INSTANCE;
        }
    }

    public static AudioRecordManager instance() {
        return AudioRecordManagerHolder.getInstance();
    }

    public AudioRecorder mRecorder = null;
    public AudioRecordListener mListener = null;
    private String mSavePath = null;
    private long mCheckDelay = 500;

    /**
     * 设置录制回调
     */
    public final AudioRecordManager setRecordListener(AudioRecordListener listener) {
        // The listener is passed into the recorder when start() builds it, so a change while
        // recording would not reach the running recorder and is ignored.
        boolean isRecording = (mRecorder != null) && mRecorder.isRecordStarted.get();
        if (!isRecording) {
            mListener = listener;
        }
        return this;
    }

    public final AudioRecordManager setLogEnabled(boolean isEnabled) {
        AudioRecordLogger.isLogging = isEnabled;
        return this;
    }

    /**
     * 开始录制
     */
    public final boolean start(Context context) {
        // Writing to a save path also needs the storage permissions; with no path only
        // RECORD_AUDIO is checked. Any missing permission makes start() return false.
        boolean isPermissionGot = (mSavePath == null)
                ? checkPermissions(context, Manifest.permission.RECORD_AUDIO)
                : checkPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO}
        );

        if (!isPermissionGot) {
            return false;
        }

        // A recorder whose isRecordStarted is still false can be replaced here, because run() sets
        // that flag only after startRecording().
        boolean isRecording = (mRecorder != null) && mRecorder.isRecordStarted.get();
        if (isRecording) {
            return false;
        }

        try {
            // A new recorder is built on every start, since a Thread can be started only once.
            mRecorder = new AudioRecorder(mListener, mSavePath, mCheckDelay);
            mRecorder.start();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 结束录制
     */
    public final void stop() {
        AudioRecordLogger.d("AudioRecord", "enter stop audio record");

        // The field is read once into a local, so the check and the stopRecord() call act on the
        // same object. A recorder that has not yet set isRecordStarted is stopped as well, since
        // its thread is already running.
        AudioRecorder recorder = mRecorder;
        if (recorder != null) {
            recorder.stopRecord();
        }

        // The fields are cleared even when nothing was recording, so the next start() begins with
        // no listener, no path and a 500 ms check delay.
        mRecorder = null;
        mListener = null;
        mSavePath = null;
        mCheckDelay = 500;

        AudioRecordLogger.d("AudioRecord", "finish stop audio record");

    }

    /**
     * Checks the call context for the given permissions.
     *
     * @param context     The {@link Context} to check.
     * @param permissions The permissions to check.
     * @return {@code true} if all the permissions have been granted.
     */
    private static boolean checkPermissions(Context context, String... permissions) {
        // A null context counts as not granted. An empty permission list counts as granted.
        if (context == null) {
            return false;
        }

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

}
