/*
 * Puts a full-screen black TextView over a parent ViewGroup and removes it again. show adds the
 * cover. startup runs a 30 s timer that checks mStartupComplete every 500 ms, and hide or
 * resetSplash take the cover away. mStartupComplete is set from outside; the timer only reads it,
 * and resetSplash clears it for the next start.
 */
package com.brivitor.sdk.device.helper;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Start-up cover of an IOS pad: shown over the play screen while the pad starts, and taken away
 * once the play screen reports the start-up complete (or after 30 seconds).
 */
public class PadSplashHelper {
    private static final long MAX_WAIT = 30_000;
    public Context mContext;
    public boolean isShow;
    public CountDownTimer mTimer;
    public final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Read on every tick, so setting it to true takes effect within half a second.
     */
    public final AtomicBoolean mStartupComplete = new AtomicBoolean(false);
    private TextView splashView;
    private ViewGroup container;

    public PadSplashHelper(Context context) {
        this.mContext = context;
    }

    public void show(ViewGroup parent) {
        if (parent == null || mContext == null) {
            return;
        }
        // The cover view is created once and reused across shows.
        if (splashView == null) {
            showDefaultStartupImage();
        }
        // Removes the cover from any earlier parent first, because Android refuses to add a view
        // that already has a parent.
        hide();
        container = parent;
        parent.addView(splashView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        isShow = true;
    }

    public void showDefaultStartupImage() {
        if (mContext == null) {
            return;
        }
        splashView = new TextView(mContext);
        splashView.setBackgroundColor(Color.BLACK);
        splashView.setTextColor(Color.WHITE);
        splashView.setGravity(Gravity.CENTER);
        splashView.setText("云手机启动中…");
    }

    /** Polls the start-up state every half second and takes the cover away when it is done. */
    public void startup() {
        // A second call to startup restarts the wait instead of running two timers.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(MAX_WAIT, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // CountDownTimer ticks once right after start, so a start-up that is already
                // complete hides the cover at once.
                if (mStartupComplete.get()) {
                    cancel();
                    hide();
                }
            }

            @Override
            public void onFinish() {
                // After 30 s the cover is removed even if start-up never completed.
                hide();
            }
        };
        mTimer.start();
    }

    public void resetSplash() {
        mStartupComplete.set(false);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        hide();
    }

    /**
     * Can be called more than once: with no container it only resets the fields, and splashView is
     * kept for reuse.
     */
    public void hide() {
        if (container != null && splashView != null) {
            container.removeView(splashView);
        }
        container = null;
        isShow = false;
    }
}
