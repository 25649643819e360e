/*
 * Holds the single link shared for the invite task; it is null until set.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;

/** Invite task offered on expiry. */
public class ExpireInviteTaskBean implements Serializable {

    private String shareWebLink;

    public String getShareWebLink() {
        return shareWebLink;
    }

    public void setShareWebLink(String shareWebLink) {
        this.shareWebLink = shareWebLink;
    }
}
