/*
 * A plain Serializable holder of an icon's name and URL, with getters and setters and no logic.
 */
package com.baidu.bcpoem.core.transaction.bean;

import java.io.Serializable;

/** An icon of a goods type, named by its use (tab selected, tab unselected, single tab). */
public class GoodTypeIcon implements Serializable {
    private String iconName;
    private String iconUrl;

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
