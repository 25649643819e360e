/*
 * Draws a centered label over a horizontal progress bar, painting the part of the label over the
 * filled area white and the rest in the accent color. setStateType picks the label and setProgress
 * supplies a fractional percentage. onDraw measures the label, masks an off-screen copy of it by
 * the fill width and lays that copy over the view. The shared paint is restored after each masked
 * draw.
 */
package com.baidu.bcpoem.libcommon.uiutil.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.baidu.packagesdk.R;

public class TextProgressBar extends ProgressBar {


    private Paint mPaint;

    /**
     * Label choices for setStateType; any other value draws like DEFAULT.
     */
    public static final int DEFAULT = 0;
    public static final int PAUSE = 1;
    public static final int DOWNLOAD = 2;
    public static final int FINISH = 3;

    private final int textSize = (int) getResources().getDimension(R.dimen.text_11);
    private float mWidth;
    /**
     * Percentage from 0 to 100 with its fraction, used only for the fill width.
     */
    private float mProgress;

    private PorterDuffXfermode mPorterDuffXfermode;
    private Bitmap srcBitmap;
    private Canvas srcCanvas;
    private Rect mPauseRect;
    private Rect mPercentRect;

    private String mPercentText = "0.00%";
    private String mPauseText = "继续";
    private String mDefaultText = "等待";
    private String mFinishText = "";
    private int mStateType = DEFAULT;

    public TextProgressBar(Context context) {
        super(context);
        init();
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public synchronized void setStateType(int state) {
        this.mStateType = state;
        this.invalidate();
    }

    /**
     * For 42.7 the label becomes "42%" and the base bar gets 42, while the white fill in onDraw
     * covers 42.7% of the width.
     */
    public synchronized void setProgress(float progress) {
        this.mProgress = progress;
        int percent = (int) progress;
        mPercentText = percent + "%";
        super.setProgress(percent);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // A 200 px bar at 40.0 gives a fill 80 px wide.
        mWidth = getWidth() * mProgress / 100f;
        mPaint.getTextBounds(mPercentText, 0, mPercentText.length(), mPercentRect);
        mPaint.getTextBounds(mPauseText, 0, mPauseText.length(), mPauseRect);
        // Subtracting the text bounds' center from the view's center centers the text; the bounds
        // sit above the baseline, so the vertical value is a baseline below the midpoint.
        final int pauseOffset = (getWidth() / 2 - mPauseRect.centerX());
        final int pauseVeticalOffset = (getHeight() / 2 - mPauseRect.centerY());
        final int percentOffset = (getWidth() / 2 - mPercentRect.centerX());
        final int percentVeticalOffset = (getHeight() / 2 - mPercentRect.centerY());

        srcBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        srcCanvas = new Canvas(srcBitmap);

        switch (mStateType) {
            case PAUSE:
                drawTextUI(canvas, pauseOffset, pauseVeticalOffset, mPauseText, srcBitmap, srcCanvas);
                break;
            case DOWNLOAD:
                drawTextUI(canvas, percentOffset, percentVeticalOffset, mPercentText, srcBitmap, srcCanvas);
                break;
            // Drawn plainly in white, positioned with the pause label's bounds rather than its
            // own.
            case FINISH:
                mPaint.setColor(Color.WHITE);
                canvas.drawText(mFinishText, pauseOffset, pauseVeticalOffset, mPaint);
                break;
            case DEFAULT:
                drawTextUI(canvas, pauseOffset, pauseVeticalOffset, mDefaultText, srcBitmap, srcCanvas);
                break;
            default:
                drawTextUI(canvas, pauseOffset, pauseVeticalOffset, mDefaultText, srcBitmap, srcCanvas);
                break;
        }
    }

    /**
     * Paints the label on the view and again on the bitmap; the white rectangle drawn with SRC_IN
     * keeps only the text pixels, so once the bitmap is laid over the view, text left of mWidth
     * turns white.
     */
    private void drawTextUI(Canvas canvas, int pauseOffset, int pauseVeticalOffset, String mPauseText, Bitmap srcBitmap, Canvas srcCanvas) {
        mPaint.setColor(Color.parseColor("#dc4437"));
        canvas.drawText(mPauseText, pauseOffset, pauseVeticalOffset, mPaint);
        srcCanvas.drawText(mPauseText, pauseOffset, pauseVeticalOffset, mPaint);
        mPaint.setXfermode(mPorterDuffXfermode);
        mPaint.setColor(Color.WHITE);
        srcCanvas.drawRect(new RectF(0, 0, mWidth, getHeight()), mPaint);
        canvas.drawBitmap(srcBitmap, 0, 0, null);
        // mPaint is reused, so SRC_IN must be cleared before any later direct draw with it.
        mPaint.setXfermode(null);
        mPaint.setColor(Color.parseColor("#dc4437"));
        // onDraw allocates a new bitmap each frame, so this one is never drawn again.
        srcBitmap.recycle();
    }

    public void init() {
        mPauseRect = new Rect();
        mPercentRect = new Rect();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mPaint.setColor(Color.parseColor("#dc4437"));
        mPaint.setTextSize(textSize);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setXfermode(null);
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

}
