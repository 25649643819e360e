/*
 * Checks and requests Android runtime permissions for the activity given to the constructor, doing
 * real work only on API 23 and above.
 */
package com.daldara.apprenew.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class PermissionHelper {  //权限帮助类
  Activity activity;

    /**
     * 构造方法
     */
    public PermissionHelper(Activity activity){
        this.activity = activity;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    public boolean checkPermissionAllGranted(String[] permissions) {
        // Below API 23 permissions are granted at install time, so the loop is skipped and the
        // result is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // android 6.0 对应的api为 23，Build.VERSION_CODES.M 代表是不是6.0
            for (String permission : permissions) {
                //检查权限
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    // 只要有一个权限没有被授予, 则直接返回 false
                    return false;
                }
            }
        }
        // An empty array also reaches here and counts as all granted.
        return true;
    }

    /**
     * 申请 权限
     * @param permissions 权限列表
     * @param requestCode 请求码
     */
    public void requestPermissionAllGranted(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // android 6.0 对应的api为 23，Build.VERSION_CODES.M 代表是不是6.0
            // The outcome goes to the activity's onRequestPermissionsResult under the given
            // request code; below API 23 nothing is requested.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

}
