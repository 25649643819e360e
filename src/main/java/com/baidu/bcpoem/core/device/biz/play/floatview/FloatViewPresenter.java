/*
 * Creates the float button on the first successful call, adds it to the play container and routes
 * its callbacks to the host: one restarts the menu timer, and the others close or open the
 * function dialog. The timer is built together with the button. It runs once for DIM_AFTER_MS and
 * then turns the button's image off, and every showFloatView starts it again. Delay readings reach
 * the button only after it exists. Stopping play or destroying the presenter cancels the timer, so
 * a pending dim cannot fire later.
 */
package com.baidu.bcpoem.core.device.biz.play.floatview;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.bcpoem.base.widget.PlayerFloatView;
import com.baidu.bcpoem.core.device.biz.play.PlayBizPresenter;

/**
 * The float button of normal mode: a tap opens the menu; after some seconds without use it dims
 * (menuTimer), and it shows the network delay.
 */
public class FloatViewPresenter extends PlayBizPresenter {
    /**
     * The countdown and the tick interval are equal and onTick is empty, so only onFinish does any
     * work.
     */
    private static final long DIM_AFTER_MS = 5000L;
    public PlayerFloatView floatView;
    public CountDownTimer menuTimer;
    /**
     * screenWidth and screenHeight are read only when the button is constructed, so they must be
     * set before the first showFloatView; later changes never reach an existing button.
     */
    public int screenWidth;
    public int screenHeight;

    public void showFloatView() {
        // Nothing is created while the presenter is not alive or the container is missing, so a
        // later call can still build the button.
        if (!alive() || host().mPlayContainer == null) {
            return;
        }
        // The button and the timer are built once; later calls only refresh the visibility and
        // start the countdown.
        if (floatView == null) {
            floatView = new PlayerFloatView(host().getContext(), screenWidth, screenHeight);
            floatView.setTimerCallBack(new PlayerFloatView.TimeCallBack() {
                @Override
                public void callBack() {
                    host().restartMenuTimer();
                }

                @Override
                public void onCloseAction() {
                    host().hideFunctionDialog();
                }

                @Override
                public void onShowAction() {
                    host().showDefaultFunctionDialog();
                }
            });
            ViewGroup container = host().mPlayContainer;
            container.addView(floatView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            menuTimer = new CountDownTimer(DIM_AFTER_MS, DIM_AFTER_MS) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The field is checked again because the timer fires on its own schedule,
                    // after the show call has returned.
                    if (floatView != null) floatView.setImageOff();
                }
            };
        }
        // Visibility is re-read from the host's control mode on every call, so a mode change takes
        // effect the next time the button is shown.
        floatView.setVisibility(host().getControlMode() ? View.VISIBLE : View.GONE);
        // The timer is started even when the button is GONE.
        menuTimer.start();
    }

    public void setNetworkSpeed(int speed) {
        if (floatView != null) {
            floatView.setNetworkSpeed(speed);
        }
    }

    /**
     * Only the timer is cancelled; the button stays in the container and is reused by the next
     * showFloatView.
     */
    public void onStopPlay() {
        if (menuTimer != null) {
            menuTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the base class tears down, so no dim runs after
        // destruction.
        onStopPlay();
        super.onDestroy();
    }
}
