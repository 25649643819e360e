package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/** Where a banner image leads: link type and address, parsed from the banner link parameters. */
public class ImageLinkBean implements Serializable {
    private String linkType;
    private String linkUrl;
    private String title;
    private String params;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
