/*
 * A named group with its id and a stored pad count.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;

/** A group of cloud phones. */
public class GroupBean implements Serializable {

    private String groupName;
    /**
     * Stored as given, not counted from any list, so it can differ from the number of pads
     * actually held.
     */
    private int padCount;
    private int groupId;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getPadCount() {
        return padCount;
    }

    public void setPadCount(int padCount) {
        this.padCount = padCount;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
