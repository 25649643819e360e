/*
 * Countdown base on CountDownTimer that switches between a tick view and a finish view. Each tick
 * hides and disables the finish view and writes the remaining time plus unit into the tick view.
 * Finishing shows the finish view with the text from setText, or writes that text into the tick
 * view when there is no finish view, then calls onCountFinished. The type string chooses raw
 * seconds or a coarse single-unit display.
 */
package com.brivitor.sdk.libcommon.uiutil;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * 倒计时
 */

public abstract class BaseTimeCountUtil extends CountDownTimer {
    public static String PROBABLY = "probably";
    public static String SECOND = "second";

    public Boolean isFinish = false;
    private TextView finishView;
    private TextView tickView;
    private String type;
    private String text;
    private String unit;

    /**
     * @param type              "second"或"probably"
     * @param theUnit           时间后缀
     * @param finish            结束时间显示的View
     * @param tick              时间滴答显示的View
     * @param millisInFuture    总时间
     * @param countDownInterval 间隔
     */
    public BaseTimeCountUtil(String type, String theUnit, TextView finish, TextView tick,
                             long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.finishView = finish;
        this.tickView = tick;
        this.type = type;
        this.unit = theUnit;
    }

    public void setText(String text) {
        this.text = text;
    }


    @Override
    public void onFinish() {
        isFinish = true;
        if (tickView != null)
            tickView.setVisibility(View.GONE);
        if (finishView != null) {
            finishView.setVisibility(View.VISIBLE);
            // Text is whatever setText stored, or null if setText was never called.
            finishView.setText(text);
            finishView.setClickable(true);
        } else {
            if (tickView != null) {
                tickView.setText(text);
            }
        }
        onCountFinished();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates the milliseconds, so 59999 becomes 59.
        long time = millisUntilFinished/*数秒*/ / 1000L;
        String showTime;
        if (finishView != null) {
            finishView.setClickable(false);
            finishView.setVisibility(View.GONE);
        }
        if (tickView != null) {
            tickView.setVisibility(View.VISIBLE);
        }

        // type must be non-null. Only the largest unit is shown: 90000 gives 1天, 7260 gives 2小时,
        // and 150 gives 2分钟 (150 % 3600 / 60). Any other type shows raw seconds.
        if (type.equals(PROBABLY)) {
            long minute, second, hour, day;
            long secondRemain = time % 3600;
            minute = secondRemain / 60;
            second = secondRemain % 60;
            if (time >= 86400) {
                day = time / 86400;
                showTime = day + "天";
            } else if (time >= 3600) {
                hour = time / 3600;
                showTime = hour + "小时";
            } else if (time >= 60) {
                showTime = minute + "分钟";
            } else {
                showTime = second + "秒";
            }
        } else {
            showTime = time + "";
        }
        if (tickView != null) {
            tickView.setText(showTime + unit);
        }
    }

    /**
     * 完成
     */
    protected abstract void onCountFinished();
}
