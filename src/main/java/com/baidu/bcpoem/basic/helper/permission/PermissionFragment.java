/*
 * Connects the system permission dialog to RxJava. A caller registers a PublishSubject for each
 * permission name with setSubjectForPermission, then calls reqPermissions. The result callback
 * removes each waiting subject, emits one Permission holding the name, the grant and the rationale
 * flag, and completes it. The fragment has no UI.
 */
package com.baidu.bcpoem.basic.helper.permission;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

/**
 * Headless fragment that asks the system for permissions and sends each answer to the subject
 * waiting for that permission.
 */
public class PermissionFragment extends Fragment {
    private static final int PERMISSIONS_REQUEST_CODE = 42;
    /**
     * Holds one pending subject per permission name; put replaces any earlier one and returns it.
     */
    private final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without retention, a recreated fragment would start with an empty map and drop every
        // pending answer.
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    void reqPermissions(@NonNull String[] permissions) {
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass.
        if (requestCode != PERMISSIONS_REQUEST_CODE) return;
        for (int i = 0; i < permissions.length; i++) {
            // Removing the entry means each subject gets exactly one answer, and a later request
            // needs a fresh subject.
            PublishSubject<Permission> subject = subjects.remove(permissions[i]);
            if (subject == null) continue;
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            // This is read after the answer, so it is false when the user chose not to be asked
            // again.
            boolean rationale = shouldShowRequestPermissionRationale(permissions[i]);
            subject.onNext(new Permission(permissions[i], granted, rationale));
            subject.onComplete();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    boolean isGranted(String permission) {
        // Returns false while the fragment has no activity.
        return getActivity() != null && getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    boolean isRevoked(String permission) {
        return getActivity() != null && getActivity().getPackageManager().isPermissionRevokedByPolicy(permission, getActivity().getPackageName());
    }

    public PublishSubject<Permission> getSubjectByPermission(@NonNull String permission) {
        return subjects.get(permission);
    }

    public boolean containsByPermission(@NonNull String permission) {
        return subjects.containsKey(permission);
    }

    public PublishSubject<Permission> setSubjectForPermission(@NonNull String permission, @NonNull PublishSubject<Permission> subject) {
        return subjects.put(permission, subject);
    }
}
