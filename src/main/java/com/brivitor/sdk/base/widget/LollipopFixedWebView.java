/*
 * Chooses the Context a WebView is built with: on API 21 and 22 only, a configuration context
 * replaces the given one; other versions use the context as passed.
 */
package com.brivitor.sdk.base.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/** WebView made with a configuration context on Android 5.0/5.1, where the plain one crashes on inflation. */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(fixed(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixed(context), attrs);
    }

    private static Context fixed(Context context) {
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            // The new context is built from a fresh default Configuration, not from the context's
            // own configuration.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
