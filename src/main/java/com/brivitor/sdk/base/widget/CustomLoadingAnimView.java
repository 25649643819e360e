/*
 * Draws one stroked arc in one of two modes: a progress arc set by setProgress, or a spinning
 * quarter arc while looping. Each mode change calls invalidate, and in looping mode onDraw
 * requests its own next frame.
 */
package com.brivitor.sdk.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Start-up progress of a pad item: an arc for the progress (0..1), or a turning arc while looping. */
public class CustomLoadingAnimView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private boolean looping;
    private float loopAngle;

    public CustomLoadingAnimView(Context context) {
        this(context, null);
    }

    public CustomLoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFF3424A);
    }

    public void setProgress(float progress) {
        // The value is clamped, so 1.5 draws a full ring and -0.2 draws nothing.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void startLoopAnim() {
        looping = true;
        invalidate();
    }

    public void stopLoopAnim() {
        looping = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // The arc is inset by the stroke width so the stroke stays inside the view's edges.
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (looping) {
            canvas.drawArc(rect, loopAngle, 90, false, paint);
            // At 12 degrees per frame and a 16 ms delay, one turn takes 30 frames, about half a
            // second; the modulo keeps the angle below 360.
            loopAngle = (loopAngle + 12) % 360;
            // The redraw chain stops by itself once looping is false, because this branch is then
            // skipped.
            postInvalidateDelayed(16);
        } else {
            // The arc starts at -90, which is the top, and sweeps clockwise; progress 0.25 draws
            // the quarter from the top to the right side.
            canvas.drawArc(rect, -90, 360 * progress, false, paint);
        }
    }
}
