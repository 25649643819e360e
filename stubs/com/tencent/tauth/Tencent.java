/* Stand-in for the QQ open SDK (not served here): sharing reports that QQ is not installed. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    private static boolean permissionGranted;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public String getAppId() {
        return appId;
    }

    /** Hands off to the QQ app, which this machine does not have. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        boolean installed = false;
        try {
            installed = activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0) != null;
        } catch (Exception e) {
            installed = false;
        }
        if (!installed) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ not installed", null));
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        return false;
    }
}
