/*
 * Forwards a click to the activity's onBackPressed, but skips it when the activity is null or
 * already finishing, so a late tap during finish does nothing.
 */
package com.baidu.bcpoem.core.home.listener;

import android.app.Activity;
import android.view.View;

/** The title bar's back arrow: the same as the system back key. */
public class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity != null && !activity.isFinishing()) activity.onBackPressed();
    }
}
