/*
 * Shows a small floating button in a non-focusable dialog window that sits at the left or right
 * screen edge and fades when left alone. The constructor takes a dialog theme looked up by name in
 * the host app. onCreate inflates the layout, places the window and starts the fade timer. A Timer
 * posts ticks to handler, which lowers the button's background alpha and stops after the last
 * tick. Any touch cancels the fade, and lifting the finger snaps the window to the nearer edge,
 * restarts the fade and may call the popBackClicked callback.
 */
package com.daldara.popBack.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.daldara.popBack.control.popBackClicked;

import java.util.Timer;
import java.util.TimerTask;

public class BBSFloatDialog extends Dialog {

    /**
     * Reference point for the tap test on ACTION_UP: the lift-off raw coordinates must lie within
     * 10 px of it on both axes for the touch to count as a tap.
     */
    private float initialTouchX;
    private float initialTouchY;
    private View view;
    /**
     * At most one fade timer runs, because startTimer, any touch event and the final tick each
     * cancel the current one and clear this field.
     */
    private Timer timer;
    private Activity activity;
    private popBackClicked pop_backClicked;

    /**
     * Tap counter checked on ACTION_UP: a tap without movement calls back only when this is 2 or
     * more, and the final fade tick resets it to 0.
     */
    private int secondTouchOnFloatView = 0;
    /**
     * Window attributes taken in onCreate; the touch listener and the final tick read and change
     * params.x, so both expect onCreate to have run.
     */
    private WindowManager.LayoutParams params;
    private Point windowSize = new Point();
    /**
     * startTimer sets this to 20 before scheduling, so each fade counts down from 20.
     */
    private int timeCount = 8; //计时器剩余的次数, 每次50ms
    private int Y_PianYi = 0;
    /**
     * 1 starts the button at the left edge, and any other value starts it at the right edge.
     */
    private int jh_x;
    /**
     * Fraction of the screen height used for the window's top, e.g. 0.5 on a 1920 px high screen
     * gives y = 960.
     */
    private float jh_y;

    public ImageView floatButton;

    /**
     * The dialog theme is looked up by the name Bbs_Dialog among the host app's styles.
     */
    public BBSFloatDialog(Activity activity, int jh_x, float jh_y, popBackClicked backClicked) {
        super(activity, activity.getResources().getIdentifier("Bbs_Dialog", "style", activity.getPackageName()));
        this.activity = activity;
        this.jh_x = jh_x;
        this.jh_y = jh_y;
        this.pop_backClicked = backClicked;
    }

    /**
     * Waits 1500 ms, then posts a tick every 50 ms from the timer thread. handler applies each
     * tick on the thread it was created on, so the view is not touched from the timer thread.
     */
    private void startTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        timer = new Timer();

        timeCount = 20;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }
        }, 1500, 50);
    }

    /**
     * Each tick lowers the background alpha from 200 in steps of 7. The first tick leaves
     * timeCount at 19 and sets 193. The 19th tick brings it to 1 and sets 200 - 19*7 = 67. That
     * tick cancels the timer, so the button rests at alpha 67.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if(msg.arg1 == 0){
                if(timeCount > 0){
                    timeCount--;
                    Log.d("popback","setAlpha===="+(200-(20-timeCount)*7));
                    floatButton.getBackground().setAlpha(200-(20-timeCount)*7);
                    if(timeCount == 1){
                        // Chooses a branch by which half of the screen the window's x offset lies
                        // in; both branches start a 500 ms animation set that stays applied after
                        // it ends.
                        if (params.x <= windowSize.x / 2) {
                            AnimationSet animationSet = new AnimationSet(true);
                            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 0);
                            Log.d("popback", "3333333333333333333");
                            animationSet.setDuration(500);
                            animationSet.addAnimation(translateAnimation);
                            animationSet.setFillAfter(true);
                            view.startAnimation(animationSet);
                        } else if(params.x > windowSize.x / 2){
                            Log.d("kxd","params.x 右"+view.getWidth());

                            AnimationSet animationSet = new AnimationSet(true);
                            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 0);

                            Log.d("popback", "444444444444444444444444");
                            animationSet.setDuration(500);
                            animationSet.addAnimation(translateAnimation);
                            animationSet.setFillAfter(true);
                            view.startAnimation(animationSet);
                        }
                        secondTouchOnFloatView = 0;
                        if(timer != null){
                            timer.cancel();
                            timer = null;
                        }
                    }
                }

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        // The layout and the button id are looked up by name in the host package, as the theme is.
        view = LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier("bbs_float_dialog", "layout", activity.getPackageName()), null);
        setContentView(view);
        floatButton = (ImageView) findViewById(activity.getResources().getIdentifier("bbs_floatButton", "id", activity.getPackageName()));
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("kxd","OnClick");
                pop_backClicked.onBackclick();
            }
        });

        // Every touch event first stops the fade and restores alpha 200, so the button stays
        // opaque while it is held.
        floatButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //关闭计时器
                if(timer != null){
                    timer.cancel();
                    timer = null;
                }
                //恢复悬浮窗透明度
                floatButton.getBackground().setAlpha(200);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Snaps to the nearer edge: on a 1080 px wide screen, an x of 540 or less
                        // goes to 0, and a larger x goes to 1080.
                        if (params.x <= windowSize.x / 2) {
                            params.x = 0;
                            getWindow().setAttributes(params);
                        } else {
                            params.x = windowSize.x;
                            getWindow().setAttributes(params);
                        }

                        // Restarts the fade countdown after every release.
                        timeCount = 20;
                        startTimer();

                        if ((Math.abs(event.getRawX() - initialTouchX) < 10) && (Math.abs(event.getRawY() - initialTouchY) < 10)) { //移动距离小于10视为点击事件
                        Log.i("kxd", "button no移动");
                            if(secondTouchOnFloatView >= 2){
                                pop_backClicked.onBackclick();
                               }
                        } else {
                            Log.i("kxd", "button已移动");
                           pop_backClicked.onBackclick();
                        }
                        // Returning true consumes ACTION_UP, so the view's own touch handling does
                        // not receive it; other actions return false and pass on.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                return false;
            }
        });

        // Not cancelable, so the back key does not dismiss the dialog.
        setCancelable(false);
        Window window = getWindow();
        params = window.getAttributes();
        params.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal: key input stays with the activity, and touches
        // outside this window reach the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;

        // Top-left gravity makes params.x and params.y offsets from the screen's top-left corner.
        params.gravity = Gravity.LEFT | Gravity.TOP;

        Display display = window.getWindowManager().getDefaultDisplay();
        windowSize.x = display.getWidth();
        windowSize.y = display.getHeight();
        Log.d("kxd","windowSize.x = "+windowSize.x);
        Log.d("kxd","windowSize.y = "+windowSize.y);


        // Sets the starting edge from jh_x. The cast below truncates y, e.g. 0.5 × 1921 = 960.5
        // gives 960.
        if (jh_x == 1) {
            params.x = 0;
        } else {
            params.x = windowSize.x;
        }
        float tempParamY = windowSize.y * jh_y;
        params.y = (int) (tempParamY);

        window.setAttributes(params);

        // The first fade begins 1500 ms after the dialog is created.
        startTimer();
    }
}
