/*
 * Requests and checks Android runtime permissions, reporting the result of a storage request
 * through a caller-supplied callback. checkAndGetWRPermission asks for write and read external
 * storage together. If the request reports false, it shows a message dialog and calls
 * permissionRefuse only when the dialog's button is tapped; on success it calls permissionGranted
 * directly. The static checks go through checkPermission, which reports every permission as
 * granted below API 23 and otherwise asks the Context.
 */
package com.baidu.bcpoem.basic.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogHelper;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogStyleUtils;
import com.baidu.bcpoem.base.uibase.dialog.template.MessageTemplate;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.basic.helper.permission.PermissionsMgr;

/**
 * @Description 权限管理类
 **/
public class PermissionMgr {
    /**
     * May be null, in which case results show only through the refusal dialog.
     */
    private PermissionCallback permissionCallback;

    /**
     * Each call builds a new instance bound to the given callback; nothing is shared between
     * instances.
     */
    public static PermissionMgr getInstance(PermissionCallback permissionCallback) {
        return new PermissionMgr(permissionCallback);
    }

    private PermissionMgr(PermissionCallback callback) {
        this.permissionCallback = callback;
    }

    public interface PermissionCallback {
        /**
         * 权限已通过
         */
        void permissionGranted(String permission);

        /**
         * 权限被拒绝
         */
        void permissionRefuse(String permission);
    }

    /**
     * APP运行期间申请读存权限
     */
    public void checkAndGetWRPermission(FragmentActivity activity, String message) {
        // One boolean comes back for both permissions, and both callbacks report permissions[0],
        // the write permission.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        try {
            PermissionsMgr rxPermissions = new PermissionsMgr(activity);
            rxPermissions.request(permissions).subscribe(aBoolean -> {
                if (!aBoolean) {
                    openNoPermissionDialog(activity, message, permissions[0]);
                } else {
                    if (permissionCallback != null) {
                        permissionCallback.permissionGranted(permissions[0]);
                    }
                }
            });
        } catch (Exception e) {
            // Failures while building or subscribing to the request are only printed, and no
            // callback is invoked from here.
            SystemPrintUtil.out(e.getMessage());
        } catch (Error e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * The dialog is marked not cancelable, and its single button dismisses it before reporting the
     * refusal.
     */
    private void openNoPermissionDialog(FragmentActivity activity, String message, String permission) {
        try {
            MessageDialogConfig config = new MessageDialogConfig()
                    .setContent(message)
                    .setBtnText1("我知道了")
                    .setCancelable(false);
            new DialogHelper<>(DialogStyleUtils.getNoTitleSingleBtnStyleMessageDialog(activity, config), new MessageTemplate())
                    .setListener1((dialog, v) -> {
                            dialog.dismiss();
                            if (permissionCallback != null) {
                                permissionCallback.permissionRefuse(permission);
                            }
                    })
                    .show(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean checkReadPhoneStatePermission(Context context) {
        boolean hasPermission = checkPermission(context, Manifest.permission.READ_PHONE_STATE);
        Rlog.d("checkPermission", "checkReadPhoneStatePermission:" + hasPermission);
        return hasPermission;
    }

    public static boolean checkLocationPermission(Context context) {
        // Either fine or coarse location counts as granted.
        boolean hasPermission = checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        Rlog.d("checkPermission", "checkLocationPermission:" + hasPermission);
        return hasPermission;
    }

    public static boolean checkWRPermission(Context context) {
        // True if either storage permission is granted, not necessarily both.
        boolean hasPermission = checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        Rlog.d("checkWRPermission", "checkPermission:" + hasPermission);
        return hasPermission;
    }

    /**
     * 6.0以下直接默认权限申请通过
     * 检查权限
     */
    public static boolean checkPermission(Context context, String permission) {
        // Below API 23 permissions are granted at install time, so the check short-circuits to
        // true.
        if (!isMarshmallow()) {
            return true;
        }
        return isGranted(context, permission);
    }

    private static boolean isGranted(Context context, String permission) {
        // A null context reports the permission as not granted rather than throwing.
        if (context == null) {
            return false;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 权限是否被策略撤销
     */
    private static boolean isRevoked(FragmentActivity activity, String permission) {
        if (activity == null) {
            return false;
        }
        // Asks PackageManager whether device policy has revoked the permission for this package; a
        // null activity counts as not revoked.
        return activity.getPackageManager().isPermissionRevokedByPolicy(permission, activity.getPackageName());
    }

    private static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
