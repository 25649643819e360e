/*
 * Describes one pending record by count, record id, give time and reason text, and is the element
 * type of the waitReceives list in ReceiveRedBeanList. Every field is stored and returned exactly
 * as set, with no checks.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;

public class ReceiveRedBean implements Serializable {
    private int rbcNum;
    private String recordId;
    private long giveTime;
    private String reasons;

    public int getRbcNum() {
        return rbcNum;
    }

    public void setRbcNum(int rbcNum) {
        this.rbcNum = rbcNum;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public long getGiveTime() {
        return giveTime;
    }

    public void setGiveTime(long giveTime) {
        this.giveTime = giveTime;
    }

    public String getReasons() {
        return reasons;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }
}
