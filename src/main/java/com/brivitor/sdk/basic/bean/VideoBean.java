/*
 * Ties a pad code to a list of named video URLs; videoCode and the fields of the inner entries
 * have getters only, so code can read them but not set them.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;
import java.util.List;

/** Video (stream) entries of one pad. */
public class VideoBean implements Serializable {

    private String videoCode;
    private String padCode;
    private List<VideoBean.VideoInfo> videoInfoList;

    public String getVideoCode() {
        return videoCode;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public List<VideoBean.VideoInfo> getVideoInfoList() {
        return videoInfoList;
    }

    public void setVideoInfoList(List<VideoBean.VideoInfo> videoInfoList) {
        this.videoInfoList = videoInfoList;
    }

    /**
     * Serializable as well, so its entries do not prevent a whole VideoBean from being serialized.
     */
    public static class VideoInfo implements Serializable {
        private String videoUrl;
        private String videoName;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoName() {
            return videoName;
        }
    }
}
