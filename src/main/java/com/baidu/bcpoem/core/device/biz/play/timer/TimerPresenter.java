/*
 * Holds the countdown timer of a timed session and cancels it when the presenter is destroyed,
 * before the base class teardown runs.
 */
package com.baidu.bcpoem.core.device.biz.play.timer;

import android.os.CountDownTimer;

import com.baidu.bcpoem.core.device.biz.play.PlayBizPresenter;

/** The countdown of a timed session (the play screen cancels it when play stops). */
public class TimerPresenter extends PlayBizPresenter {
    public CountDownTimer countDownTimer;

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // The field is cleared so that a repeated onDestroy skips the cancel and the presenter
            // no longer holds the timer.
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
