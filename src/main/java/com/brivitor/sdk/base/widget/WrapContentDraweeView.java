/*
 * Loads an image through Fresco with its own controller; once the final image arrives, it sets the
 * view's aspect ratio from the image size, so the height follows the width.
 */
package com.brivitor.sdk.base.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.view.SimpleDraweeView;

/** Image view that takes the shape of the image it loads (its width stays, its height follows). */
public class WrapContentDraweeView extends SimpleDraweeView {

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setCallerContext(callerContext)
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // The height check prevents division by zero; a missing or empty image
                        // leaves the previous ratio in place.
                        if (imageInfo != null && imageInfo.getHeight() > 0) {
                            // A 1080 by 540 image gives a ratio of 2.0, so a view 300 px wide
                            // becomes 150 px high.
                            setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }
                    }
                })
                .build());
    }
}
