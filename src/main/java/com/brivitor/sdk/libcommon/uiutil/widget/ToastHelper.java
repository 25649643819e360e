/*
 * Posts toasts to the main looper using the application context stored by init; before init, text
 * toasts are silently skipped. CustomToast wraps a Toast with a custom view and chainable setters.
 * It uses the view's own context when init has not run.
 */
package com.brivitor.sdk.libcommon.uiutil.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/** Shows toasts on the main thread with the application context given to init. */
public class ToastHelper {

    /**
     * Holds the application context rather than the caller's, so this long-lived static field
     * never holds an activity.
     */
    private static Context sContext;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT, 0);
    }

    /** direction is the screen orientation of the caller; the toast is shown the same way in both. */
    public static void show(String msg, int direction) {
        show(msg, Toast.LENGTH_SHORT, direction);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG, 0);
    }

    private static void show(final String msg, final int duration, int direction) {
        // Null or empty text is dropped as well.
        if (sContext == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Posting lets background threads call show, while the toast itself is always created on
        // the main thread.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sContext, msg, duration).show();
            }
        });
    }

    /** A toast showing the given view; set it up, then show it. */
    public static CustomToast buildCustomToast(View view) {
        return new CustomToast(view);
    }

    public static final class CustomToast {
        private final Toast toast;

        CustomToast(View view) {
            toast = new Toast(sContext != null ? sContext : view.getContext());
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        public CustomToast setGravity(int gravity, int xOffset, int yOffset) {
            toast.setGravity(gravity, xOffset, yOffset);
            return this;
        }

        public CustomToast setDuration(int duration) {
            toast.setDuration(duration);
            return this;
        }

        /**
         * Shows at once on the calling thread, unlike the text toasts, which are posted to the
         * main looper.
         */
        public void show() {
            toast.show();
        }
    }
}
