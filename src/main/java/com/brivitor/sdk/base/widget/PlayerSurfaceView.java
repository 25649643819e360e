/*
 * A SurfaceView that keeps the screen on, takes focus, and absorbs the touch and key input
 * delivered to it. Its constructor creates one PlayerInputConnection and hands that same object to
 * the input method on every onCreateInputConnection call. It also registers the view as its own
 * SurfaceHolder callback, so the three surface lifecycle methods are invoked on it.
 */
package com.brivitor.sdk.base.widget;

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

public class PlayerSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;

    public void setSurfaceCallback(SurfaceCallback surfaceCallback) {
        this.surfaceCallback = surfaceCallback;
    }

    private SurfaceCallback surfaceCallback;

    private PlayerView.PlayerEventHandler playerEventHandler;
    private InputMethodManager inputMethodManager;
    private PlayerInputConnection inputConnection;

    public PlayerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeepScreenOn(true);
        inputConnection = new PlayerInputConnection(this);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        setFocusable(true);

        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    public void setPlayerEventHandler(PlayerView.PlayerEventHandler playerEventHandler) {
        this.playerEventHandler = playerEventHandler;
    }

    public PlayerView.PlayerEventHandler getPlayerEventHandler() {
        return playerEventHandler;
    }

    /**
     * Returns true whether or not a handler is set, so key presses reaching this focused view are
     * consumed and not passed on to the activity's own key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (playerEventHandler != null) {
            int scanCode = event.getScanCode();
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerEventHandler != null) {
            int scanCode = event.getScanCode();
        }
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The same instance is returned for every request, and outAttrs is left as given.
        return inputConnection;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Always reports the touch as consumed, so touches on the surface never fall through to views
     * behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return true;
    }


    public interface SurfaceCallback {
    }

}
