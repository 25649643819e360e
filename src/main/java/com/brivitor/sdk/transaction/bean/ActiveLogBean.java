/*
 * Holds one activation log record as read by ActiveListAdapter: an id, a type name, the activation
 * code, a creation time and an operate type code. It implements Serializable so instances can be
 * passed through Java serialization.
 */
package com.brivitor.sdk.transaction.bean;

import java.io.Serializable;

public class ActiveLogBean implements Serializable {

    private String logId;
    private String activationTypeName;
    private String activationCode;
    /**
     * Milliseconds since the epoch. The adapter wraps this value in a Date for display.
     */
    private long createTime;
    /**
     * Numeric operate code, resolved to a label by ActiveOperateType.getType. Codes with no match
     * resolve to UNKNOWN.
     */
    private int opearteType;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getActivationTypeName() {
        return activationTypeName;
    }

    public void setActivationTypeName(String activationTypeName) {
        this.activationTypeName = activationTypeName;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getOpearteType() {
        return opearteType;
    }

    public void setOpearteType(int opearteType) {
        this.opearteType = opearteType;
    }
}
