/*
 * Declares one call that shows the picture at a url in a Fresco SimpleDraweeView.
 */
package com.baidu.bcpoem.basic.data.image;

import com.facebook.drawee.view.SimpleDraweeView;

/** Shows pictures from a url. */
public interface ImageLoader {
    void loadImage(SimpleDraweeView view, String url);
}
