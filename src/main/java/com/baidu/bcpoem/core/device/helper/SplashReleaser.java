/*
 * Only sets the shared GlobalUtil.needRefreshPadList flag; calling it again just sets it again.
 */
package com.baidu.bcpoem.core.device.helper;

import android.app.Activity;

import com.baidu.bcpoem.base.utils.GlobalUtil;

/** Play ended in a way that changed the pads: the pad list loads again when shown. */
public final class SplashReleaser {
    private SplashReleaser() {
    }

    public static void release(Activity activity) {
        GlobalUtil.needRefreshPadList = true;
    }
}
