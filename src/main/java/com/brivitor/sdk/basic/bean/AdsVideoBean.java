/*
 * A Serializable holder for one flag telling whether an ad video has loaded; it starts false.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;

public class AdsVideoBean implements Serializable {
    private boolean isVideoLoaded=false;

    public boolean isVideoLoaded() {
        return isVideoLoaded;
    }

    public void setVideoLoaded(boolean videoLoaded) {
        isVideoLoaded = videoLoaded;
    }
}
