/*
 * WebView whose constructors pass Android a context made from the given one with an empty
 * Configuration applied.
 */
package com.baidu.bcpoem.base.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A WebView made with a plain configuration context (works round WebView crashes on Android 5). */
public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(fixed(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixed(context), attrs);
    }

    private static Context fixed(Context context) {
        // A new Configuration() has default values, so settings of the given context's
        // configuration are not carried over.
        return context.createConfigurationContext(new Configuration());
    }
}
