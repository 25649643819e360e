/*
 * Sets or clears the keep-screen-on flag on whichever activity is on top of the stack at call
 * time, never on one remembered from earlier. Both refresh forms end in apply; the form with no
 * argument treats the screen as focused.
 */
package com.baidu.bcpoem.core.device.helper;

import android.app.Activity;
import android.view.WindowManager;

import com.baidu.bcpoem.core.device.activity.PlayActivity;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;

/**
 * The screen stays on while a pad is played: refreshed by the play screen when it is created or
 * destroyed and when its focus changes; the flag is on only for a play screen in front that is
 * not finishing (and has the focus, when told).
 */
public final class ScreenFlagHelper {
    private ScreenFlagHelper() {
    }

    public static void refresh() {
        apply(true);
    }

    public static void refresh(boolean hasFocus) {
        apply(hasFocus);
    }

    private static void apply(boolean focused) {
        Activity top = ActivityStackMgr.getInstance().topActivity();
        // With no top activity, or no window, there is nothing to change, and the flag keeps its
        // previous state.
        if (top == null || top.getWindow() == null) {
            return;
        }
        if (focused && top instanceof PlayActivity && !top.isFinishing()) {
            top.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            top.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
