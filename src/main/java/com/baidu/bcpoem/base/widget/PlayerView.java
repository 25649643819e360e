/*
 * Provides a focusable View that paints a caller-supplied bitmap through a caller-supplied matrix
 * after its normal drawing, and forwards key and touch events to a PlayerEventHandler. Nothing is
 * drawn until both the bitmap and the matrix are set.
 */
package com.baidu.bcpoem.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * PlayerView是一个用于显示视频解码图片的View.
 * 使用PlayBitmap和PlayMatrix来处理画图
 * 使用PlayerEventHandler来处理键盘事件，继承自View需要设置具有焦点
 * 更新数据更新完毕后可调用postInvalidate进行画图
 */
public class PlayerView extends View {

    /**
     * 左右上下偏移量
     */
    private Matrix mPlayMatrix;

    /**
     * 渲染内容
     */
    private Bitmap mRenderBitmap;

    public PlayerView(Context context) {
        super(context);
        // Both constructors make the view focusable; without focus onKeyDown and onKeyUp would not
        // be called.
        this.setFocusable(true);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFocusable(true);
    }

    private PlayerEventHandler playerEventHandler;

    public void setPlayerEventHandler(PlayerEventHandler playerEventHandler) {
        this.playerEventHandler = playerEventHandler;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.playerEventHandler != null) {
            // As in PlayerSurfaceView, the scan code is passed in the keyCode slot.
            this.playerEventHandler.setOnKeyDown(event.getScanCode(), event);
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.playerEventHandler != null) {
            this.playerEventHandler.setOnKeyUp(event.getScanCode(), event);
        }
        return true;
    }

    /**
     *
     * 1.为使当前控件接触触摸事件必须处理onTouchEvent，否则该控件无法响应事件 自然就不会接受到 移动 down up 等事件。
     *
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.playerEventHandler != null) {
            this.playerEventHandler.setOnTouchEvent(event);
        }
        return true;
    }

    /**
     * 对画图进行处理，
     * 需要在画图前设置matrix和bitmap
     *
     * @param canvas 画布
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // If either the bitmap or the matrix is null, only the default View drawing happens.
        if (getPlayBitmap() != null && getPlayMatrix() != null) {
            // A null Paint draws the bitmap with default settings.
            canvas.drawBitmap(getPlayBitmap(), getPlayMatrix(), null);
        }
    }

    public void setPlayBitmap(Bitmap bitmap) {
        // Only stores the reference; the caller must invalidate or postInvalidate to show it.
        this.mRenderBitmap = bitmap;
    }

    public Bitmap getPlayBitmap() {
        return mRenderBitmap;
    }

    public void setPlayMatrix(Matrix matrix) {
        this.mPlayMatrix = matrix;
    }

    public Matrix getPlayMatrix() {
        return mPlayMatrix;
    }

    /**
     * Shared with PlayerSurfaceView, so one handler implementation can serve either view.
     */
    public interface PlayerEventHandler {
        void setOnKeyDown(int keyCode, KeyEvent event);

        void setOnKeyUp(int keyCode, KeyEvent event);

        void setOnTouchEvent(MotionEvent event);
    }
}
