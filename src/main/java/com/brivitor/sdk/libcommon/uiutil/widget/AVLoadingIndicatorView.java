/*
 * Custom view that draws three circles and redraws itself every 250 ms, showing one circle full
 * size on each tick in turn.
 */
package com.brivitor.sdk.libcommon.uiutil.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Loading spinner: three dots that pulse in turn while the view is shown. */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicator = "BallPulseIndicator";
    /**
     * Animation clock: ticks are counted from the moment the view was constructed.
     */
    private long start = System.currentTimeMillis();

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFF3424A);
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public String getIndicator() {
        return indicator;
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each dot gets a sixth of the width; a 120x40 view gives min(20, 20) * 0.8 = 16 px
        // radius.
        float r = Math.min(getWidth() / 6f, getHeight() / 2f) * 0.8f;
        long t = (System.currentTimeMillis() - start) / 250;
        for (int i = 0; i < 3; i++) {
            // The tick number picks the full-size dot: t = 4 gives 4 % 3 = 1, the middle dot; the
            // other two draw at 0.6 scale.
            float scale = (t % 3 == i) ? 1f : 0.6f;
            canvas.drawCircle(getWidth() / 6f * (2 * i + 1), getHeight() / 2f, r * scale, paint);
        }
        if (getVisibility() == VISIBLE) {
            // The redraw is rescheduled only while the view is VISIBLE, so hiding the view stops
            // the loop.
            postInvalidateDelayed(250);
        }
    }
}
