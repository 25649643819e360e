package com.brivitor.sdk.basic.bean;

import java.io.Serializable;

/** Link parameters of an ad image. */
public class ImageLinkBean implements Serializable {

    private String linkType;
    private String linkUrl;
    private String linkParam;

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkParam() {
        return linkParam;
    }

    public void setLinkParam(String linkParam) {
        this.linkParam = linkParam;
    }
}
