/*
 * Carries a web page address plus an activity icon and its title, and PadBean holds it as
 * padExpireCouponVo; it implements Serializable so that a PadBean holding one can be serialized,
 * and every field stays null until it is set.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;

public class PadExpireCoupon implements Serializable {
    private String webPageUrl;
    private String activityIcon;
    private String activityIconTitle;

    public String getActivityIcon() {
        return activityIcon;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    public String getActivityIconTitle() {
        return activityIconTitle;
    }

    public void setActivityIconTitle(String activityIconTitle) {
        this.activityIconTitle = activityIconTitle;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }
}
