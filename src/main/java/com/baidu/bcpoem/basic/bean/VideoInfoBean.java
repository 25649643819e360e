/*
 * Describes one video endpoint by domain, protocol, port and context path. Only the port is a
 * primitive int, so it reads 0 when unset, while the unset strings read null.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class VideoInfoBean implements Serializable {
    private String videoDomain;
    private String videoProtocol;
    private int videoPort;
    private String videoContext;

    public String getVideoContext() {
        return videoContext;
    }

    public void setVideoContext(String videoContext) {
        this.videoContext = videoContext;
    }

    public String getVideoDomain() {
        return videoDomain;
    }

    public void setVideoDomain(String videoDomain) {
        this.videoDomain = videoDomain;
    }

    public int getVideoPort() {
        return videoPort;
    }

    public void setVideoPort(int videoPort) {
        this.videoPort = videoPort;
    }

    public String getVideoProtocol() {
        return videoProtocol;
    }

    public void setVideoProtocol(String videoProtocol) {
        this.videoProtocol = videoProtocol;
    }
}
