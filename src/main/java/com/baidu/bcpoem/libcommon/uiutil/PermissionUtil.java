/*
 * Checks granted permissions, either the storage pair or a whole list where each must pass both
 * its app-op and its runtime grant.
 */
package com.baidu.bcpoem.libcommon.uiutil;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

public class PermissionUtil {

    public static boolean canReadWriteSDCard(Context context) {
        int grant = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int canWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return grant == PackageManager.PERMISSION_GRANTED && canWrite == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Context context, List<String> permissions) {
        // Below API 23 permissions are granted at install, so the list is not examined; an empty
        // list also returns true.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : permissions) {
            String op = AppOpsManagerCompat.permissionToOp(permission);
            // A permission with no app-op is skipped entirely, including the runtime check below.
            if (TextUtils.isEmpty(op)) {
                continue;
            }
            int result = AppOpsManagerCompat.noteProxyOp(context, op, context.getPackageName());
            // noteProxyOp records the access; MODE_IGNORED means the op is disabled, which fails
            // the whole check.
            if (result == AppOpsManagerCompat.MODE_IGNORED) {
                return false;
            }
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


}
