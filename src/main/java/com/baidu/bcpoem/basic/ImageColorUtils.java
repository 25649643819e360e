/*
 * Tints images with the base_app_common_color resource, read through SingletonHolder.application,
 * so application must be set before any call.
 */
package com.baidu.bcpoem.basic;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.baidu.packagesdk.R;

public class ImageColorUtils {


    public static void setImageThemeColor(View parent, int drawableId) {
        // A null view or a view that is not an ImageView is ignored.
        if (null != parent && parent instanceof ImageView) {
            ImageView imageView = (ImageView) parent;
            imageView.setImageResource(drawableId);
            imageView.setColorFilter(SingletonHolder.application.getResources().getColor(R.color.base_app_common_color));
        }
    }

    public static void setImage(View parent, int defaultDrawableId) {
        if (null != parent && parent instanceof ImageView) {
            ImageView imageView = (ImageView) parent;
            imageView.setImageResource(defaultDrawableId);
            // ImageView's int colour filter uses SRC_ATOP, so a transparent colour leaves the
            // image looking untinted.
            imageView.setColorFilter(Color.TRANSPARENT);

        }
    }

    public static Drawable getImageThemeColor(int drawableId) {
        Drawable drawable = SingletonHolder.application.getResources().getDrawable(drawableId);
        if (null != drawable) {
            // SRC_ATOP paints the colour only over the drawable's opaque pixels, keeping its
            // shape.
            drawable.setColorFilter(SingletonHolder.application.getResources().getColor(R.color.base_app_common_color), PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }


}
