package com.daldara.zhibomodel.control;

import android.app.Activity;

/**
 * 直播控制: the live room is its own screen, closing it returns to the host with any result set.
 */
public class BBSZhiBoController {
    private static BBSZhiBoController model;

    public static BBSZhiBoController getInstance() {
        if (model == null) {
            model = new BBSZhiBoController();
        }
        return model;
    }

    public void closeLive(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
