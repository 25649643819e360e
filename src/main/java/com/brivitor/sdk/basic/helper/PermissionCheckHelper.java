/*
 * Wraps a callback to run when READ_EXTERNAL_STORAGE is already granted; check only stores the
 * callback, and showTip does the permission test.
 */
package com.brivitor.sdk.basic.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

/** Runs an action that needs to read the phone's files only once that permission is granted. */
public class PermissionCheckHelper {
    /**
     * Request code that accompanies the permission result delivered to the activity.
     */
    private static final int REQUEST_CODE = 1001;

    public interface PermissionCheckCallback {
        void onPermissionGranted();
    }

    private final PermissionCheckCallback callback;

    private PermissionCheckHelper(PermissionCheckCallback callback) {
        this.callback = callback;
    }

    public static PermissionCheckHelper check(PermissionCheckCallback callback) {
        return new PermissionCheckHelper(callback);
    }

    /** Granted: the action runs. Not granted: the permission is asked for and the tip is shown. */
    public void showTip(Activity activity, String tip) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // The action runs synchronously on the caller's thread.
            callback.onPermissionGranted();
        } else {
            // The callback is not run on this path; the outcome of the request arrives at the
            // activity, not here.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
            ToastHelper.show(tip);
        }
    }
}
