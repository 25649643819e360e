/*
 * Covers a container with a full-size, center-cropped picture while the pad connects, and removes
 * it afterwards. attach must come first: it builds the ImageView and records the parent, and show,
 * dismiss and setComplete act only on that view. destroy then drops the parent as well. The
 * attached flag stops a second overlay from being added, and dismiss clears it so a later attach
 * can add a fresh one.
 */
package com.baidu.bcpoem.core.device.helper;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.packagesdk.R;

/**
 * The start picture over the play screen while the pad connects; it goes when the connect is
 * complete (or the screen goes).
 */
public class PadSplashHelper {
    private final Activity activity;
    private ImageView splash;
    private ViewGroup parent;
    /**
     * Starts as the startup picture. The resource is read only when attach builds the view, so a
     * change made by addBlurSplashById takes effect at the next attach.
     */
    private int splashRes = R.mipmap.device_bg_startup;
    public boolean attached;

    public PadSplashHelper(Activity activity) {
        this.activity = activity;
    }

    /** A different picture for the next show. */
    public void addBlurSplashById(int resId) {
        splashRes = resId;
    }

    public void attach(ViewGroup container) {
        // A null container, or an overlay already in place, makes this a no-op, so repeated calls
        // never stack pictures.
        if (container == null || attached) return;
        parent = container;
        splash = new ImageView(activity);
        splash.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splash.setImageResource(splashRes);
        parent.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        attached = true;
    }

    public void show() {
        // Raises the overlay above views added to the container after it. Before attach, or after
        // dismiss, this does nothing.
        if (splash != null) splash.bringToFront();
    }

    /** The connect ended: the picture goes when it worked. */
    public void setComplete(boolean success) {
        if (success) dismiss();
    }

    public void dismiss() {
        if (attached && parent != null && splash != null) {
            parent.removeView(splash);
        }
        // Cleared even when nothing was removed, so calling dismiss twice does no harm and attach
        // can run again.
        attached = false;
        splash = null;
    }

    public void destroy() {
        dismiss();
        parent = null;
    }
}
