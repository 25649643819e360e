/*
 * Draws a progress arc that starts at the top and runs clockwise. Each setProgress call clamps the
 * value, turns drawing on and redraws the view. stopLoadingAnim hides the arc until the next
 * setProgress.
 */
package com.baidu.bcpoem.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills with the given progress (0..100) while a screenshot loads. */
public class CustomLoadingAnimView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private boolean running;

    public CustomLoadingAnimView(Context context) {
        this(context, null);
    }

    public CustomLoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp, converted to pixels for the screen density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF2F7CF6);
    }

    public void setProgress(float progress) {
        // Values are clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        running = true;
        invalidate();
    }

    public void stopLoadingAnim() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first setProgress or after a stop.
        if (!running) return;
        float s = paint.getStrokeWidth();
        // The oval is inset by the stroke width so the stroke stays inside the view bounds.
        rect.set(s, s, getWidth() - s, getHeight() - s);
        // The sweep is 360 × progress / 100, so 25 gives a quarter ring.
        canvas.drawArc(rect, -90, 360 * progress / 100f, false, paint);
    }
}
