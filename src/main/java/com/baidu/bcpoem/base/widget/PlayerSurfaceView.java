/*
 * Provides a SurfaceView that relays surface lifecycle events to a SurfaceCallback, key and touch
 * events to a PlayerEventHandler, and soft-keyboard text through an RFInputMethodConnection. Both
 * constructors run init, which keeps the screen on, makes the view focusable, creates the input
 * connection and registers this view as its own holder callback. Every callback is optional:
 * events are consumed even when no handler is set. dispatchKeyEvent lets a separate key callback
 * observe each key before normal dispatch reaches onKeyDown and onKeyUp.
 */
package com.baidu.bcpoem.base.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.baidu.bcpoem.base.listener.InputMethodKeyEventCallBack;
import com.baidu.bcpoem.base.widget.PlayerView.PlayerEventHandler;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

public class PlayerSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder surfaceHolder;
    private SurfaceCallback callback;
    private PlayerEventHandler playerEventHandler;
    /**
     * Created once in init with fullEditor false and returned for every IME session, so a callback
     * set through setCallBack applies to all of them.
     */
    private RFInputMethodConnection connecttion;
    private InputMethodManager inputMethodManager;
    private InputMethodKeyEventCallBack keyEventCallBack;

    public void setSurfaceCallback(SurfaceCallback surfaceCallback) {
        this.callback = surfaceCallback;
    }

    public PlayerSurfaceView(Context context) {
        super(context);
        init(context);
    }

    public PlayerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setKeepScreenOn(true);//保持屏幕长亮
        connecttion = new RFInputMethodConnection(this, false);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is needed for the view to receive key events and soft-keyboard input.
        setFocusable(true);
        surfaceHolder = getHolder();
        // Registering this view as the holder callback makes the surface* overrides below fire.
        surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (callback != null) {
            callback.surfaceCreated(surfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
        if (callback != null) {
            // The pixel format is dropped; callers receive only the new size.
            callback.surfaceChanged(surfaceHolder, w, h);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (callback != null) {
            callback.surfaceDestroyed(surfaceHolder);
        }
    }

    public void setPlayerEventHandler(PlayerEventHandler playerEventHandler) {
        this.playerEventHandler = playerEventHandler;
    }

    public PlayerEventHandler getPlayerEventHandler() {
        return playerEventHandler;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.playerEventHandler != null) {
            // The handler receives the hardware scan code, not the key code, in its keyCode
            // parameter.
            this.playerEventHandler.setOnKeyDown(event.getScanCode(), event);
        }
        // Returns true even with no handler, so key presses never propagate further.
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.playerEventHandler != null) {
            this.playerEventHandler.setOnKeyUp(event.getScanCode(), event);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.playerEventHandler != null) {
            this.playerEventHandler.setOnTouchEvent(event);
        }
        return true;
    }

    /**
     * 返回接收键盘文字输入的输入连接
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Always the same instance, so text committed by the keyboard reaches the callback set in
        // setCallBack.
        return connecttion;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * 处理文字输入
     */
    public void setCallBack(RFInputMethodConnection.RFInputMethodCallBack callBack, InputMethodKeyEventCallBack inputMethodKeyEventCallBack) {
        if (connecttion != null) {
            connecttion.setCallBack(callBack);
        }
        this.keyEventCallBack = inputMethodKeyEventCallBack;
    }

    public void showInputMethod() {
        if (inputMethodManager != null) {
            //显示软键盘
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED);
            Rlog.d("dispatchKeyEvent", "showInputMethod: manage!=null");
        } else {
            Rlog.d("dispatchKeyEvent", "showInputMethod: manage==null");
        }
    }

    public void hideInputMethod() {
        if (inputMethodManager != null) {
            //隐藏软键盘
            inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
            Rlog.d("dispatchKeyEvent", "hideInputMethod: manage!=null");
        } else {
            Rlog.d("dispatchKeyEvent", "hideInputMethod: manage==null");
        }
    }

    /**
     * surface 生命周期回调
     */
    public interface SurfaceCallback {
        void surfaceCreated(SurfaceHolder surfaceHolder);

        void surfaceChanged(SurfaceHolder surfaceHolder, int w, int h);

        void surfaceDestroyed(SurfaceHolder surfaceHolder);
    }

    /**
     * 接收键盘按键事件并回调
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The callback only observes. super then dispatches the event to onKeyDown/onKeyUp, so the
        // key callback and playerEventHandler both see the same key.
        if (keyEventCallBack != null) {
            keyEventCallBack.onKeyEventCallBack(event);
        }
        return super.dispatchKeyEvent(event);
    }
}
