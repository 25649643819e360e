/*
 * A CountDownTimer whose ticks do nothing; only its end matters, when it asks the VerNetworkHelper
 * to treat the network as available.
 */
package com.baidu.bcpoem.core.version.download;

import android.os.CountDownTimer;

import com.baidu.bcpoem.core.version.VerNetworkHelper;

/** After the network changed, waits for it to settle, then checks it again. */
public class NetCheckCountDownTimer extends CountDownTimer {
    private final VerNetworkHelper helper;

    public NetCheckCountDownTimer(VerNetworkHelper helper, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.helper = helper;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Runs once, millisInFuture after start(), unless cancelled first.
        helper.handleNetWorkAvailable();
    }
}
