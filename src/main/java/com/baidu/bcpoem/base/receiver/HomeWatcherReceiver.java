/*
 * onReceive ignores all intents but ACTION_CLOSE_SYSTEM_DIALOGS, and among those acts only when
 * the reason extra is "homekey".
 */
package com.baidu.bcpoem.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

/**
 * The home key was pressed (system dialogs closed for "homekey"): the pad list is reloaded when
 * the app comes back, and the time of the first such press is kept.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String REASON = "reason";
    private static final String REASON_HOME_KEY = "homekey";
    public static final String KEY_HOME_DOWN_TIME = "user_down_home_key_time";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) return;
        String reason = intent.getStringExtra(REASON);
        Rlog.d("HomeReceiver", "reason: " + reason);
        if (REASON_HOME_KEY.equals(reason)) {
            // The flag is set on every home press, not only the first.
            GlobalUtil.needRefreshPadList = true;
            // 0 means no press has been stored yet; the cast unboxes the stored value as a long.
            long downTime = (long) CCSPUtil.get(context, KEY_HOME_DOWN_TIME, 0L);
            // Only the first press is recorded; later presses leave the stored time unchanged.
            if (downTime == 0) {
                CCSPUtil.put(context, KEY_HOME_DOWN_TIME, System.currentTimeMillis());
            }
        }
    }
}
