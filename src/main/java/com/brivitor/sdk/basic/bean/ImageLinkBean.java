/*
 * Holds the target of an ad image as four strings.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;

/** Link of an ad image: a web page, an app (apkId) or a page of the app. */
public class ImageLinkBean implements Serializable {

    /**
     * Nothing here ties linkType to the other fields: webLink, apkId and appPageType may all be
     * set at once, and each is null until set.
     */
    private String linkType;
    private String webLink;
    private String apkId;
    private String appPageType;

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getApkId() {
        return apkId;
    }

    public void setApkId(String apkId) {
        this.apkId = apkId;
    }

    public String getAppPageType() {
        return appPageType;
    }

    public void setAppPageType(String appPageType) {
        this.appPageType = appPageType;
    }
}
