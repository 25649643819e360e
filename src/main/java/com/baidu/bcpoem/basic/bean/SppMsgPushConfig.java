/*
 * Serializable push configuration: an on/off flag, false by default, and the app key and secret to
 * register with when it is on.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/** The merchant push-message configuration. */
public class SppMsgPushConfig implements Serializable {
    private boolean enable;
    private String appKey;
    /**
     * A credential, kept as plain text in this object.
     */
    private String appSecret;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
