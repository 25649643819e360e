/*
 * Implements a press-back-twice exit for the home screen: onKeyDown prompts on the first back
 * press and calls finishHome on a second press within 1500 ms, which closes the activity and logs
 * the user out.
 */
package com.brivitor.sdk.home.helper.main;

import android.app.Activity;
import android.view.KeyEvent;

import com.brivitor.sdk.auth.AuthHelper;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

public final class HomeKeyDownUtil {
    /**
     * Shared time of the last prompting press; it starts at 0, so the first press always prompts.
     */
    public static long exitTime;

    public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            // Example: a prompt at 10000 ms then a press at 11200 gives 1200 and exits, while a
            // press at 12000 instead gives 2000 and prompts again.
            if ((System.currentTimeMillis() - exitTime) > 1500) {
                ToastHelper.show("再按一次退出我的云手机");
                exitTime = System.currentTimeMillis();
            } else {
                finishHome(activity);
            }
        }
        return false;
    }

    public static void finishHome(Activity activity) {
        if (null == activity) {
            return;
        }
        SpHelper.put(activity, "Crash", "");
        activity.finish();
        StatisticsHelper.onEvent("oem_phone_close", null);
        // 登出账号
        AuthHelper.getInstance().loginOut();
    }
}
