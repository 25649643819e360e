/*
 * Serializable link target made of one type string and three target fields. Which of apkId,
 * webLink or appPageType applies follows from linkType, and the others may stay null.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/** Where a banner image leads (parsed from its link parameters): a web page, an app page or an app. */
public class ImageLinkBean implements Serializable {
    /**
     * Kept as a raw string; no set of valid values is enforced here.
     */
    private String linkType;
    private String apkId;
    private String webLink;
    private String appPageType;

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getApkId() {
        return apkId;
    }

    public void setApkId(String apkId) {
        this.apkId = apkId;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getAppPageType() {
        return appPageType;
    }

    public void setAppPageType(String appPageType) {
        this.appPageType = appPageType;
    }
}
