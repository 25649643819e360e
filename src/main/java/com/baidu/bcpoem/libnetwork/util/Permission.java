/*
 * Reports whether the app holds both the external-storage read and write permissions.
 */
package com.baidu.bcpoem.libnetwork.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class Permission {

    /**
     * 读写SD卡权限判断
     */
    public static boolean canReadWriteSDCard(Context context){
        // A null context counts as not permitted.
        if (context == null){
            return false;
        }
        int writePermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int readPermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        // Both permissions must be granted; if either is denied the result is false.
        if (readPermission == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED){
            return true;
        }
        return false;
    }
}
