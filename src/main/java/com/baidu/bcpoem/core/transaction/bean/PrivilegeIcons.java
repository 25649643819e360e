/*
 * Holds the icon image address and name of one privilege; it is Serializable so it can sit in the
 * privilege list of a serialized PurchasePadBean.
 */
package com.baidu.bcpoem.core.transaction.bean;

import java.io.Serializable;

public class PrivilegeIcons implements Serializable {
    /**
     * icon图片地址
     */
    public String privilegeIcon;
    /**
     * 权限名称
     */
    public String privilegeName;

    public String getPrivilegeIcon() {
        return privilegeIcon;
    }

    public String getPrivilegeName() {
        return privilegeName;
    }

    public void setPrivilegeIcon(String privilegeIcon) {
        this.privilegeIcon = privilegeIcon;
    }

    public void setPrivilegeName(String privilegeName) {
        this.privilegeName = privilegeName;
    }
}
