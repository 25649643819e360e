/*
 * Shows a url's picture by handing it to the view's own Fresco loading.
 */
package com.baidu.bcpoem.basic.data.image;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/** Loads through Fresco. */
public class ImageLoaderImpl implements ImageLoader {
    @Override
    public void loadImage(SimpleDraweeView view, String url) {
        // A null view or an empty url does nothing, and the view keeps whatever it showed before.
        if (view != null && !TextUtils.isEmpty(url)) view.setImageURI(Uri.parse(url));
    }
}
