/*
 * Runs a trial session on the play screen: one timer of the data holder's ad play time, which
 * toasts and closes the screen at the end. onDestroy cancels the timer.
 */
package com.baidu.bcpoem.core.device.biz.play.demo;

import android.os.CountDownTimer;

import com.baidu.bcpoem.core.device.biz.play.PlayBizPresenter;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/**
 * A trial (demo) session: it lasts the pad's ad play time (seconds, from the data holder); at the
 * end the session stops and the screen closes.
 */
public class DemoPresenter extends PlayBizPresenter {
    /**
     * Non-null only while a trial countdown runs.
     */
    public CountDownTimer demoTimer;

    public void startDemoTimer() {
        int seconds = data().mAdPlayTime;
        // A length of 0 or less starts nothing, and a running timer is not replaced.
        if (seconds <= 0 || demoTimer != null) {
            return;
        }
        // The long multiply keeps large second counts from overflowing; 30 seconds gives 30000 ms.
        demoTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared first, so a later startDemoTimer may start a new trial.
                demoTimer = null;
                // A screen that is already gone is not closed again.
                if (alive()) {
                    ToastHelper.show("试玩时间已到");
                    host().finish();
                }
            }
        };
        demoTimer.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling before super keeps onFinish from running after the screen is destroyed.
        if (demoTimer != null) {
            demoTimer.cancel();
            demoTimer = null;
        }
        super.onDestroy();
    }
}
