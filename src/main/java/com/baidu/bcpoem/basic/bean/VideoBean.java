/*
 * Groups a video code with a list of VideoInfoBean endpoints; the list is null until set. Both
 * types implement Serializable, so the whole object can be serialized together.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备流像信息列表
 */

public class VideoBean implements Serializable {
    private String videoCode;
    private List<VideoInfoBean> videoInfoList;

    public String getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public List<VideoInfoBean> getVideoInfoList() {
        return videoInfoList;
    }

    public void setVideoInfoList(List<VideoInfoBean> videoInfoList) {
        this.videoInfoList = videoInfoList;
    }
}
