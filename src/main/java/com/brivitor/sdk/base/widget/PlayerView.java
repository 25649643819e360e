/*
 * A focusable View that draws a bitmap through a matrix over its normal content, and consumes all
 * touch and key input delivered to it. The bitmap and matrix are set from outside and read back in
 * draw. A PlayerEventHandler can be attached, but the key methods return true whether or not one
 * is set.
 */
package com.brivitor.sdk.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class PlayerView extends View {

    private Bitmap playBitmap;
    private Matrix playMatrix;

    public void setPlayerEventHandler(PlayerEventHandler playerEventHandler) {
        this.playerEventHandler = playerEventHandler;
    }

    private PlayerEventHandler playerEventHandler;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);

    }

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
    public void draw(Canvas canvas) {
        // super.draw runs first, so the view's background and content sit under the bitmap.
        // Nothing extra is drawn unless both the bitmap and the matrix are set.
        super.draw(canvas);

        if ((getPlayBitmap() != null) && (getPlayMatrix() != null)) {
            canvas.drawBitmap(getPlayBitmap(), getPlayMatrix(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * This setter does not invalidate, so a new bitmap or matrix appears only at the next redraw
     * the caller triggers.
     */
    public void setPlayBitmap(Bitmap bitmap) {
        this.playBitmap = bitmap;
    }

    public Bitmap getPlayBitmap() {
        return playBitmap;
    }

    public void setPlayMatrix(Matrix playMatrix) {
        this.playMatrix = playMatrix;
    }

    public Matrix getPlayMatrix() {
        return playMatrix;
    }

    public static interface PlayerEventHandler {
    }
}
