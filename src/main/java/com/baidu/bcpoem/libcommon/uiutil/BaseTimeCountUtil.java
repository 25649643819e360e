/*
 * Drives a countdown that swaps a clickable button for a running time label and back. While
 * ticking, the button is hidden and unclickable and the label shows the remaining time plus unit;
 * on finish the label hides, the button returns with the text given to setText, and afFinish lets
 * the subclass react.
 */
package com.baidu.bcpoem.libcommon.uiutil;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;

/**
 * 通用倒计时
 */

public abstract class BaseTimeCountUtil extends CountDownTimer {
    private TextView sendSmsButton;
    private TextView smsTime;
    private String type;
    private String unit;
    private String textcontent;
    /**
     * Becomes true once onFinish runs and is never reset here.
     */
    public Boolean isFinish = false;
    public static String PROBABLY = "probably";
    public static String SECOND = "second";



    public BaseTimeCountUtil(String type, String unit, TextView sendSmsButton, TextView smsTime, long millisInFuture, long countDownInterval) {
        //参数一:倒计时总时间，参数二：倒计时时间间隔，单位：毫秒
        super(millisInFuture, countDownInterval);
        this.sendSmsButton = sendSmsButton;
        this.smsTime = smsTime;
        this.type = type;
        this.unit = unit;
    }

    @Override
    public void onFinish() {

        isFinish = true;
        if (null != smsTime) {
            smsTime.setVisibility(View.GONE);
        }

        if (null != sendSmsButton) {
            sendSmsButton.setVisibility(View.VISIBLE);
            // textcontent is null unless setText ran before the countdown ended.
            sendSmsButton.setText(textcontent);
            sendSmsButton.setClickable(true);
        } else if (null != smsTime) {
            smsTime.setText(textcontent);
        }
        afFinish();
    }

    /**
     * 计时过程
     */

    @Override
    public void onTick(long millisUntilFinished) {
        //防止计时过程中重复点击
        if (null != sendSmsButton) {
            sendSmsButton.setClickable(false);
            sendSmsButton.setVisibility(View.GONE);
        }
        if (null != smsTime) {
            smsTime.setVisibility(View.VISIBLE);
        }


        String time;
        // Only PROBABLY is tested; any other type, SECOND included, shows whole seconds, e.g.
        // 59400 ms left gives "59".
        if (type.equals(PROBABLY)) {
            time = TimeUtil.getProbablyDate(millisUntilFinished / 1000);
        } else {
            time = millisUntilFinished / 1000 + "";
        }

        if (null != smsTime)
            smsTime.setText(time + unit);
    }

    public void setText(String text) {
        textcontent = text;
    }


    protected abstract void afFinish();


}
