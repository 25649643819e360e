/*
 * Serializable value holder for an ad's video: where to stream it, a cover image to show before
 * playback, and its length, with plain accessors and no validation.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/** The video of a banner ad, where there is one. */
public class AdsVideoBean implements Serializable {
    private String videoUrl;
    private String coverUrl;
    private int duration;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
