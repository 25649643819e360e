/*
 * Applies one visibility value to every view passed in, in order; each view must be non-null, and
 * no arguments does nothing.
 */
package com.baidu.bcpoem.libcommon.uiutil;

import android.view.View;

public class VisibilityUtil {

    public static void setVisible(View... vs) {
        for (View v : vs) {
            v.setVisibility(View.VISIBLE);
        }

    }

    public static void setGone(View... vs) {
        for (View v : vs) {
            v.setVisibility(View.GONE);
        }
    }

    public static void setInvisible(View... vs) {
        for (View v : vs) {
            v.setVisibility(View.INVISIBLE);
        }
    }
}
