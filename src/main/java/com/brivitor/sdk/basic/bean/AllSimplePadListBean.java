/*
 * Describes one pad in a simple list: its ids, code, grade, type, status fields, expiry time, and
 * the local flags isSelect and isGrantPad. getLeftTime works out the time remaining before
 * expireTime from a reference time held in sysBeforeTime. That reference is fixed on the first
 * call unless a caller has set it, so repeated calls give the same text rather than a live
 * countdown. The text itself is produced by DateUtil.getIntervalTimes.
 */
package com.brivitor.sdk.basic.bean;

import com.brivitor.sdk.basic.DateUtil;

import java.io.Serializable;

public class AllSimplePadListBean implements Serializable {
    private int padId;
    private String padCode;
    private String padGrade;
    private long expireTime;
    private String userPadName;
    private String userPadId;
    private String padType;
    private String enableStatus;
    private int isFree;
    private int maintStatus;
    private int padStatus;
    /**
     * −1 means "not yet fixed". getLeftTime replaces it with the current time the first time it
     * runs.
     */
    private long sysBeforeTime = -1;//剩余时间点
    private boolean isSelect = false;//是否选中
    private boolean isGrantPad;//是否是授权云机

    public int getPadId() {
        return padId;
    }

    public void setPadId(int padId) {
        this.padId = padId;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getUserPadName() {
        return userPadName;
    }

    public void setUserPadName(String userPadName) {
        this.userPadName = userPadName;
    }

    public String getUserPadId() {
        return userPadId;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    public String getPadType() {
        return padType;
    }

    public void setPadType(String padType) {
        this.padType = padType;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(String enableStatus) {
        this.enableStatus = enableStatus;
    }

    public int getMaintStatus() {
        return maintStatus;
    }

    public void setMaintStatus(int maintStatus) {
        this.maintStatus = maintStatus;
    }

    public int getPadStatus() {
        return padStatus;
    }

    public boolean isGrantPad() {
        return isGrantPad;
    }

    public void setGrantPad(boolean grantPad) {
        isGrantPad = grantPad;
    }

    public void setPadStatus(int padStatus) {
        this.padStatus = padStatus;
    }

    public long getSysBeforeTime() {
        return sysBeforeTime;
    }

    public void setSysBeforeTime(long sysBeforeTime) {
        this.sysBeforeTime = sysBeforeTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    /**
     * For example, with expireTime 10000 and a reference time of 4000, the method passes 6000 to
     * DateUtil.getIntervalTimes. A pad that is already past its expiry passes a negative
     * difference. If a caller sets sysBeforeTime back to −1, the next call takes a fresh reference
     * time.
     */
    public String getLeftTime() {
        if (-1 == sysBeforeTime) {
            sysBeforeTime = System.currentTimeMillis();
        }
        return DateUtil.getIntervalTimes(expireTime - sysBeforeTime);

    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }
}
