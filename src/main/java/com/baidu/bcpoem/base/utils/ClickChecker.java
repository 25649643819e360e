/*
 * A single shared instance remembers the last view id and click time, so clicks from any screen
 * compare against each other.
 */
package com.baidu.bcpoem.base.utils;

import android.view.View;

/** Tells a second click on the same view within 500 ms. */
public class ClickChecker {
    private static final ClickChecker INSTANCE = new ClickChecker();
    private int lastViewId = View.NO_ID;
    private long lastTime;

    public static ClickChecker instance() {
        return INSTANCE;
    }

    public synchronized boolean tooFast(View view) {
        long now = System.currentTimeMillis();
        int id = view == null ? View.NO_ID : view.getId();
        // For view A clicked at 1000 then 1400 ms the result is true; a click at 1900 ms returns
        // false, since 500 is not below 500. The time is updated on every call, even a rejected
        // one.
        boolean fast = id == lastViewId && now - lastTime < 500;
        lastViewId = id;
        lastTime = now;
        return fast;
    }
}
