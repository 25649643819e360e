/*
 * Helpers that put a drawable resource on an image view; the selected and default variants and
 * setIconResource all call setIcon.
 */
package com.brivitor.sdk.basic;

import android.view.View;
import android.widget.ImageView;

/**
 * Every method ignores a null view instead of throwing.
 */
public class ImageViewHelper {

    public static void showSelectedIcon(ImageView view, int resId) {
        setIcon(view, resId);
    }

    public static void showDefaultIcon(ImageView view, int resId) {
        setIcon(view, resId);
    }

    public static void setIcon(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    public static void setIconResource(ImageView view, int resId) {
        setIcon(view, resId);
    }

    /** Puts the drawable on the view: as its image on an ImageView, else as its background. */
    public static void setTint(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else if (view != null) {
            view.setBackgroundResource(resId);
        }
    }
}
