/*
 * Asks for external storage read and write permission and reports denial to an OnCuidInitListener.
 * The first denial shows a non-cancelable dialog. Its confirm button asks again with the flag set,
 * so a second denial reports false instead of reopening the dialog. Its cancel button writes an
 * empty "Crash" entry and reports false. Exceptions and Errors on the request or dialog path also
 * report false, so the listener hears about a failure rather than the flow ending silently.
 */
package com.baidu.bcpoem.basic.helper;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.baidu.bcpoem.base.uibase.dialog.BasicDialog;
import com.baidu.bcpoem.base.utils.ui.DialogUtil;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.basic.helper.permission.PermissionsMgr;

import io.reactivex.functions.Consumer;

/**
 * 申请文件读写权限，被拒时通过 OnCuidInitListener 回调结果
 */

public class AuthLoginCuUuIdHelper {
    /**
     * The only callback; result false means the permission flow ended without the permissions.
     */
    public interface OnCuidInitListener {
        void onPermissionResult(boolean result);
    }

    /**
     * isFromDialogPermDenial is false on the first attempt and true when called again from the
     * dialog's confirm button. This flag limits the dialog to appearing once per chain.
     */
    private static void getWRPermission(final Activity activity, boolean isFromDialogPermDenial, final OnCuidInitListener listener) {//"无法获得读写权限"继续申请
        String[] needPermissions = {
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
        };
        try {
            // The cast to FragmentActivity throws ClassCastException for other Activity types; the
            // catch below turns that into a false result.
            new PermissionsMgr((androidx.fragment.app.FragmentActivity) activity)
                    .request(needPermissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean grantedPerm) throws Exception {
                            // Only the denial case is handled inside the subscriber.
                            if (!grantedPerm) {// 权限被拒，弹出提示或结束流程
                                // First denial: explain the need and let the user retry through
                                // the dialog.
                                if (!isFromDialogPermDenial) {//第一次被拒
                                    openNoPermissionDialog(activity, "请求获得文件读写权限，否则将无法正常运行", listener);
                                } else {//手动打开权限被拒
                                    // Denied again after the dialog's retry, so the chain ends
                                    // here with false.
                                    onInitCuidResult(listener, false);
                                }
                                return;
                            }
                        }
                    });
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            onInitCuidResult(listener, false);
        } catch (Error e) {
            // Errors are caught as well as Exceptions so that failures thrown while requesting
            // still reach the listener as false.
            SystemPrintUtil.out(e.getMessage());
            onInitCuidResult(listener, false);
        }
    }

    /**
     * Builds the retry dialog. If building or showing it throws, the catch writes the same "Crash"
     * entry as the cancel button and reports false.
     */
    private static void openNoPermissionDialog(final Activity activity, String content, final OnCuidInitListener listener) {
        try {
            final BasicDialog basicDialog = new BasicDialog();
            // Retry with isFromDialogPermDenial true, so a further denial goes straight to the
            // listener.
            basicDialog.setOkClickListener(new BasicDialog.OkClickListener() {
                @Override
                public void onOkClicked() {
                    getWRPermission(activity, true, listener);
                }
            });
            basicDialog.setCancelClickedListener(new BasicDialog.CancelClickedListener() {
                @Override
                public void onCancelClicked() {
                    // Stores an empty string under "Crash" before reporting false; the same write
                    // happens when opening the dialog fails.
                    CCSPUtil.put(activity, "Crash", "");
                    onInitCuidResult(listener, false);
                }
            });
            // Not cancelable, so the dialog closes through its buttons, which each lead to a retry
            // or to a reported result.
            basicDialog.setCancelable(false);
            // Passes the explanation text and the confirm and cancel button labels; the other
            // slots are null.
            DialogUtil.openDialog((FragmentActivity) activity, basicDialog, basicDialog.getArgumentsBundle(11, content, null, null, null, "开通权限", "取消登录"));
        } catch (Exception e) {
            CCSPUtil.put(activity, "Crash", "");
            onInitCuidResult(listener, false);
        }

    }


    /**
     * Null-safe so callers may pass no listener.
     */
    private static void onInitCuidResult(OnCuidInitListener listener, boolean result) {
        if (listener != null) {
            listener.onPermissionResult(result);
        }
    }

}
