/*
 * Listens for the system broadcast that closes system dialogs and reads its "reason" extra to tell
 * what caused it. Only a home-key press changes state. It sets two global flags on GlobalUtil and,
 * through SpHelper, saves the time of the first recorded press in shared preferences. The
 * recent-apps, lock and assist reasons are only logged, and any other reason is ignored.
 */
package com.brivitor.sdk.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivitor.sdk.base.utils.GlobalUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.data.sp.SpHelper;

public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String TAG = "HomeReceiver";
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
    private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";
    private static final String GET_DIALOG_HOME_KEY_DOWN_TIME = "user_down_home_key_time";

    @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.d(TAG, "onReceive: action: " + action);
        // Broadcasts without an action are ignored.
        if (action != null) {
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // android.intent.action.CLOSE_SYSTEM_DIALOGS
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                LogUtil.d(TAG, "reason: " + reason);
                // The constant is on the left of equals, so a missing "reason" extra (null)
                // matches no branch instead of throwing.
                if(SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)){
                    LogUtil.d(TAG, SYSTEM_DIALOG_REASON_HOME_KEY);
                    GlobalUtil.needRefreshPad = true;
                    GlobalUtil.needPressHome = true;
                    LogUtil.e("ActivityLifecycleCallbacks","   按下HOME");
                    // Reads the stored press time with 0L as the default, and casts the boxed
                    // result to long. A missing key therefore reads as 0.
                    long downHomeKeyTime = (long) SpHelper.get(context, GET_DIALOG_HOME_KEY_DOWN_TIME, 0l);
                    // The time is saved only while the stored value is 0. Once a press is
                    // recorded, later home presses leave it unchanged, so it keeps the earliest
                    // press.
                    if(downHomeKeyTime == 0){
                        SpHelper.put(context, GET_DIALOG_HOME_KEY_DOWN_TIME, System.currentTimeMillis());
                    }
                }else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                    // Home长按或者多任务
                    LogUtil.d(TAG, "long press home key or activity switch");
                }else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
                    // 锁屏
                    LogUtil.d(TAG, SYSTEM_DIALOG_REASON_LOCK);
                }else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
                    LogUtil.d(TAG, SYSTEM_DIALOG_REASON_ASSIST);
                }
            }
        }
    }
}
