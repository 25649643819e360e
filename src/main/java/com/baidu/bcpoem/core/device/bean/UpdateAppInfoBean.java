/*
 * Describes one app by name, icon url and package name, plus an isSelect flag exposed through
 * isSelect and setSelect. It can be built empty or from the three strings.
 */
package com.baidu.bcpoem.core.device.bean;

import java.io.Serializable;

public class UpdateAppInfoBean implements Serializable {

    public String     appName;
    public String     iconUrl;
    public String     packageName;
    /**
     * The initializer runs for both constructors, so every new bean starts selected until
     * setSelect(false) is called.
     */
    public boolean isSelect =true;

    public UpdateAppInfoBean() {
    }

    public UpdateAppInfoBean(String appName, String iconUrl, String packageName) {
        this.appName = appName;
        this.iconUrl = iconUrl;
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
