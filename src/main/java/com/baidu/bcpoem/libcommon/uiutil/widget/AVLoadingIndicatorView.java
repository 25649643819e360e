/*
 * Draws three dots in a row and, while animating, enlarges one dot at a time, redrawing itself
 * with postInvalidateDelayed every 250 ms. The highlighted dot comes from wall-clock time since
 * start, not from a counter, so late frames do not slow the cycle. show and hide wrap start and
 * stop with changes to visibility.
 */
package com.baidu.bcpoem.libcommon.uiutil.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: three dots pulsing in turn while animating.
 */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * True by default, so the view animates as soon as it is drawn, timed from construction.
     */
    private boolean animating = true;
    private long start = System.currentTimeMillis();
    private String indicator = "BallPulseIndicator";

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2F7CF6);
        // 48 by 16 dp is the size wrap_content resolves to.
        setMinimumWidth((int) (48 * getResources().getDisplayMetrics().density));
        setMinimumHeight((int) (16 * getResources().getDisplayMetrics().density));
    }

    public void setIndicator(String indicatorName) {
        this.indicator = indicatorName;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startAnimation() {
        animating = true;
        start = System.currentTimeMillis();
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stopAnimation() {
        animating = false;
        invalidate();
    }

    public void show() {
        startAnimation();
    }

    public void hide() {
        stopAnimation();
        setVisibility(GONE);
    }

    /** wrap_content is the indicator's own size (its minimum), not all the room it is offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        // The radius fits eight radii across the width and two across the height: 144 by 48 px
        // gives r = min(18, 24) = 18.
        float r = Math.min(w / 8, h / 2);
        // One step per 250 ms; t % 3 picks the enlarged dot, so a full cycle takes 750 ms.
        long t = (System.currentTimeMillis() - start) / 250;
        for (int i = 0; i < 3; i++) {
            float scale = animating && t % 3 == i ? 1f : 0.6f;
            // Centers sit 2.5 r apart around the middle. With w = 144 and r = 18 they are at 27,
            // 72 and 117, so the outer edges reach 9 and 135, inside the view.
            canvas.drawCircle(w / 2 + (i - 1) * r * 2.5f, h / 2, r * scale, paint);
        }
        // The redraw loop ends once stopped or no longer VISIBLE; startAnimation invalidates to
        // start it again.
        if (animating && getVisibility() == VISIBLE) postInvalidateDelayed(250);
    }
}
