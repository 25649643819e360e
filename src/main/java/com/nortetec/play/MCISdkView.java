/*
 * Hosts two full-size video surfaces, an SWDisplay and an SWViewDisplay, and shows one of them at
 * a time depending on whether soft decoding is chosen. setUsingSoftDecode posts the switch to a
 * main-looper handler. The layoutUpdater runnable, posted to both children at construction, reads
 * their measured size. Under force-portrait, once the video and screen sizes are all known,
 * updateLayout resizes the visible child from the video size and orientation. After detaching from
 * the window the children are removed and their fields cleared, so every later path checks for
 * null.
 */
package com.nortetec.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.nortetec.base.util.CommonUtils;
import com.nortetec.play.log.MCILog;

public class MCISdkView extends FrameLayout {
    /**
     * -1 marks a value not yet known; updateLayout does nothing until the sizes are positive and
     * videoOrientation is at least 0.
     */
    private int videoWidth = -1, videoHeight = -1, videoOrientation = -1;

    private int screenWidth = -1, screenHeight = -1;
    private SWDisplay swDisplay;
    private SWViewDisplay viewDisplay;
    private boolean useSoftDecode;
    /**
     * Bound to the main looper, so display switches requested from any thread touch the views on
     * the UI thread.
     */
    private MainHandler handler;

    public MCISdkView(Context context) {
        super(context);
        initViews(context);
    }

    public MCISdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MCISdkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void updateLayout() {
        if (CommonUtils.getForcePortrait()) {
            // If any size is unknown there is nothing sensible to compute, so the current layout
            // params are kept.
            if (videoWidth <= 0 || videoHeight <= 0 || videoOrientation <= -1
                    || screenWidth <= 0 || screenHeight <= 0) {
                return;
            }
            MCILog.d(10,
                    "videoWidth = " + videoWidth + ", videoHeight = " + videoHeight
                            + ", videoOrientation = " + videoOrientation + ", mScreenWidth = "
                            + screenWidth + ", mScreenHeight = " + screenHeight);
            View view = swDisplay;
            if (viewDisplay.getVisibility() == View.VISIBLE) {
                view = viewDisplay;
            }
            // Worked example for a portrait screen of 1080x1920 with a 1280x720 video at
            // orientation 0: the ratio is about 1.778, so dstWidth is 1080 * 1.778 = 1920 and
            // dstHeight is 1080. On a landscape 1920x1080 screen with a 720x1280 video at
            // orientation 0, the ratio is 0.5625, which gives 607x1080 after truncation.
            float videoSizeRatio = videoWidth / (videoHeight * 1.0f);
            int dstWidth, dstHeight;
            if (screenWidth >= screenHeight) {
                if (videoOrientation == 0 && CommonUtils.getForcePortrait()) {
                    dstWidth = (int) (screenHeight * videoSizeRatio);
                    dstHeight = screenHeight;
                } else {
                    dstWidth = screenWidth;
                    dstHeight = screenHeight;
                }
            } else {
                if (videoOrientation == 0 && CommonUtils.getForcePortrait()) {
                    dstWidth = (int) (screenWidth * videoSizeRatio);
                    dstHeight = screenWidth;
                } else if (videoOrientation == 1) {
                    dstWidth = screenHeight;
                    dstHeight = screenWidth;
                } else {
                    dstWidth = screenWidth;
                    dstHeight = screenHeight;
                }
            }
            MCILog.d(10, "dstWidth = " + dstWidth + "; dstHeight = " + dstHeight);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = dstWidth;
            layoutParams.height = dstHeight;
            view.setLayoutParams(layoutParams);

        }
    }

    private void initViews(Context context) {
        swDisplay = new SWDisplay(context.getApplicationContext());
        viewDisplay = new SWViewDisplay(context.getApplicationContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        swDisplay.setLayoutParams(lp);
        viewDisplay.setLayoutParams(lp);
        addView(swDisplay);
        addView(viewDisplay);
        viewDisplay.setVisibility(View.GONE);
        swDisplay.setVisibility(View.GONE);
        // Posting defers the runnable to the UI thread after the children are attached, so it
        // reads measured sizes rather than running inside the constructor; each post runs it once.
        viewDisplay.post(layoutUpdater);
        swDisplay.post(layoutUpdater);
        handler = new MainHandler(Looper.getMainLooper());
    }

    public View getSwDisplay() {
        // Soft decoding selects the SWViewDisplay and hardware decoding the SWDisplay; after
        // detach the result is null.
        return useSoftDecode ? viewDisplay : swDisplay;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Children are removed and the fields nulled, so the handler and setVisibility do nothing
        // for this instance afterwards.
        removeAllViews();
        swDisplay = null;
        viewDisplay = null;
    }

    public void setOrientation(int orientation) {
        // Only a child implementing SWVideoDisplay, such as SWDisplay, takes the orientation;
        // otherwise the call is ignored.
        if (getSwDisplay() instanceof SWVideoDisplay) {
            ((SWVideoDisplay) getSwDisplay()).setOrientation(orientation);
        }
    }

    public void setUsingSoftDecode(boolean useSoftDecode) {
        this.useSoftDecode = useSoftDecode;
        if (handler != null) {
            // Message 1 means soft decode and 0 hardware decode; handleMessage maps each to the
            // child that becomes visible.
            handler.sendEmptyMessage(useSoftDecode ? 1 : 0);
        }
    }

    /** Shows (true) or hides the local keyboard for typing into the phone. */
    public void setLocalInputActive(boolean active) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (active) {
            // The view must be focusable and hold focus so the input method attaches to it before
            // showSoftInput is called.
            setFocusableInTouchMode(true);
            requestFocus();
            imm.showSoftInput(this, 0);
        } else {
            // Hiding goes through this view's window token, so it only acts while the view is
            // attached.
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public void setVideoOrientation(int videoOrientation) {
        this.videoOrientation = videoOrientation;
        this.updateLayout();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The visibility of the whole view is mirrored onto the active child only; the inactive
        // child stays hidden.
        if (getSwDisplay() != null) {
            getSwDisplay().setVisibility(visibility);
        }
    }

    private class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // Each branch hides the outgoing child before showing the incoming one and
                    // returns at the first null field, so a message that arrives after detach does
                    // nothing.
                    if (viewDisplay == null) {
                        return;
                    }
                    viewDisplay.setVisibility(View.GONE);
                    if (swDisplay == null) {
                        return;
                    }
                    swDisplay.setVisibility(View.VISIBLE);
                    break;
                }
                case 1: {
                    if (swDisplay == null) {
                        return;
                    }
                    swDisplay.setVisibility(View.GONE);
                    if (viewDisplay == null) {
                        return;
                    }
                    viewDisplay.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    private Runnable layoutUpdater = new Runnable() {

        @Override
        public void run() {
            try {
                // SWDisplay's measured size is tried first; if either dimension is below 1, the
                // SWViewDisplay's measurement is used instead.
                screenWidth = swDisplay.getMeasuredWidth();
                screenHeight = swDisplay.getMeasuredHeight();
                if (screenWidth < 1 || screenHeight < 1) {
                    screenWidth = viewDisplay.getMeasuredWidth();
                    screenHeight = viewDisplay.getMeasuredHeight();
                }
            } catch (Exception e) {
                // An exception here, such as a null field after detach, is logged, and
                // updateLayout still runs with whatever sizes are stored.
                e.printStackTrace();
            }
            updateLayout();
        }
    };

}
