/*
 * A dialog used as a toast: it shows one message in a layout looked up by resource name and sits
 * at the top centre of a full-screen window. Touches outside it still reach the activity behind.
 * When needAutoDismiss is set, a Timer closes it about two seconds after onCreate. Otherwise the
 * caller must dismiss it.
 */
package com.gartavia.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gartavia.models.JuHeResModel;

import java.util.Timer;
import java.util.TimerTask;

public class JuHeToast extends Dialog {
    private final Activity activity;
    private final Point windowSize = new Point();
    private View view;
    private String msg;
    /**
     * Window attributes captured in onCreate, edited, then written back with setAttributes.
     */
    private WindowManager.LayoutParams params;
    private Timer timer;
    private TimerTask timerTask;
    private TextView juhe_toast_tv;
    private boolean needAutoDismiss;

    public JuHeToast(Activity activity, String msg,boolean needAutoDismiss) {
        // The dialog theme is resolved by name through JuHeResModel, so the style must exist in
        // the host app's resources.
        super(activity, JuHeResModel.instance().getStyleId(activity,"JuHe_Activity_Dialog"));
        this.activity = activity;
        this.msg = msg;
        this.needAutoDismiss = needAutoDismiss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the navigation and status bars on the decor view before the content is set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);//强制全屏
        LayoutInflater inflater = LayoutInflater.from(activity);
        view = inflater.inflate(JuHeResModel.instance().getLayoutId(activity,"juhe_toast"), null);
        setContentView(view);
        juhe_toast_tv = (TextView) view.findViewById(JuHeResModel.instance().getId(activity,"juhe_toast_tv"));
        juhe_toast_tv.setText(msg);
        // Not cancelable, so Back does not close it; only the timer or the caller can.
        setCancelable(false);
        Window window = getWindow();
        params = window.getAttributes();
        params.format = PixelFormat.RGBA_8888;
        // Assigning replaces any flags already set. Not-focusable keeps input focus in the
        // activity, and not-touch-modal passes touches outside the dialog to the window behind.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                |  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Anchored to the top edge and centred horizontally; with y = 0 below, it sits flush at
        // the top.
        params.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        Display display = window.getWindowManager().getDefaultDisplay();
        windowSize.x = display.getWidth();
        windowSize.y = display.getHeight();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        params.y = 0;
        Log.d("kxd", "toast windowSize.x = " + windowSize.x);
        Log.d("kxd", "toast windowSize.y = " + windowSize.y);
        Log.d("kxd", "toast params.width = " + params.width);
        Log.d("kxd", "toast params.height = " + params.height);
        Log.d("kxd", "toast params.x = " + params.x);
        Log.d("kxd", "toast params.y = " + params.y);
        window.setAttributes(params);

        // One-shot task run 2*1000 = 2000 ms after creation. The isShowing() check skips dismiss()
        // if the dialog has already closed.
        if(needAutoDismiss) {
            timerTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    Log.d("kxd", "toast TimerTask dismiss 1");
                    if(isShowing()) {
                        Log.d("kxd", "toast TimerTask dismiss 2");
                        dismiss();
                    }
                }
            };
            timer = new Timer();
            timer.schedule(timerTask, 2*1000);
        }

    }
}
