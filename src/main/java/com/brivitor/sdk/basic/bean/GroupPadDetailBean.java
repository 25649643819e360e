/*
 * Holds one cloud-machine entry within a group as a serializable set of fields filled through
 * setters, and adds two derived reads. getLeftTime picks the grant end time or the plain expiry
 * time depending on padGrant, and measures it against a reference time that is fixed on first use.
 * getPadName falls back to the alias when no name is set. Both derived getters write back into
 * fields, so their results depend on whether they were called before and on the order of setter
 * calls.
 */
package com.brivitor.sdk.basic.bean;

import android.text.TextUtils;

import com.brivitor.sdk.basic.DateUtil;

import java.io.Serializable;

public class GroupPadDetailBean implements Serializable {
    /**
     * 用户云机id
     */
    private String userPadId;
    /**
     * 分组id
     */
    private int groupId;
    /**
     * 云机id
     */
    private int padId;
    /**
     *云机状态（是否正在维护）
     * 1-是（维护中）0-否（不在维护中）
     */
    private int padStatus;
    /**
     * 云机编码
     */
    private String padCode;
    /**
     * 上传文件服务器
     */
    private String uploadServer;
    /**
     * 是否自主挂载
     * 1-是，0-不是
     */
    private Integer mountStatus;
    /**
     * 云机等级
     */
    private String padGrade;
    /**
     * 可用状态（云机是否有可用状态）
     * 1-是，0-否
     */
    private String enableStatus;
    /**
     * 云机类型
     * 001-个人云机；002-企业云机
     */
    private String padType;
    /**
     * 维护状态
     * 1-是
     * 0-否
     */
    private int maintStatus;
    /**
     * 云机名称
     */
    private String padName;
    /**
     * 云机到期时间
     */
    private long padExpireTime;
    /**
     * 云机别名
     */
    private String userPadName;
    /**
     * 云机是否是授权状态
     */
    private boolean padGrant;
    /**
     * 云机授权过期时间
     */
    private long padGrantEndTime;
    //普通用户0，授权用户1，待授权2
    private String padGrantStatus;
    //是否假一机（1是，2否）
    private int isFack;
    //是否是体验机
    private int isFree = 0;

    /**
     * Sentinel -1 means there is no reference time yet. getLeftTime replaces it with the current
     * clock on its first call and then keeps that value, so later calls measure against the same
     * instant unless setSysBeforeTime moves it.
     */
    private long sysBeforeTime = -1;
    /**
     * Selection flag held only on this object; nothing in the class reads it except isSelect, and
     * it is serialized along with the other fields.
     */
    private boolean isSelect = false;

    public String getUserPadId() {
        return userPadId;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    public int getPadId() {
        return padId;
    }

    public void setPadId(int padId) {
        this.padId = padId;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public String getUserPadName() {
        return userPadName;
    }

    public void setUserPadName(String userPadName) {
        this.userPadName = userPadName;
    }

    public long getPadExpireTime() {
        return padExpireTime;
    }

    public void setPadExpireTime(long padExpireTime) {
        this.padExpireTime = padExpireTime;
    }

    public long getSysBeforeTime() {
        return sysBeforeTime;
    }

    public void setSysBeforeTime(long sysBeforeTime) {
        this.sysBeforeTime = sysBeforeTime;
    }

    /**
     * Returns DateUtil's text for end time minus reference time. With padGrant false,
     * padExpireTime 10000 and sysBeforeTime 4000, it passes 6000; with padGrant true and
     * padGrantEndTime 7000, it passes 3000. Once the end time is past, the difference is negative
     * and is passed on as is.
     */
    public String getLeftTime() {
        // On the first call only, this pins the reference to a millisecond clock value, so the
        // stored end times are compared on that scale.
        if (-1 == sysBeforeTime) {
            sysBeforeTime = System.currentTimeMillis();
        }
        long endTime = padExpireTime;
        // A granted machine counts down to its grant end time instead of its own expiry.
        if (padGrant) {
            endTime = padGrantEndTime;
        }
        return DateUtil.getIntervalTimes(endTime - sysBeforeTime);
    }

    public boolean isPadGrant() {
        return padGrant;
    }

    public void setPadGrant(boolean padGrant) {
        this.padGrant = padGrant;
    }

    public long getPadGrantEndTime() {
        return padGrantEndTime;
    }

    public void setPadGrantEndTime(long padGrantEndTime) {
        this.padGrantEndTime = padGrantEndTime;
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

    public void setPadStatus(int padStatus) {
        this.padStatus = padStatus;
    }

    public String getPadGrantStatus() {
        return padGrantStatus;
    }

    public void setPadGrantStatus(String padGrantStatus) {
        this.padGrantStatus = padGrantStatus;
    }

    public Integer getMountStatus() {
        return mountStatus;
    }

    public void setMountStatus(Integer mountStatus) {
        this.mountStatus = mountStatus;
    }

    public int getIsFack() {
        return isFack;
    }

    public void setIsFack(int isFack) {
        this.isFack = isFack;
    }

    public String getUploadServer() {
        return uploadServer;
    }

    public void setUploadServer(String uploadServer) {
        this.uploadServer = uploadServer;
    }

    public String getPadType() {
        return padType;
    }

    public void setPadType(String padType) {
        this.padType = padType;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getPadName() {
        // When padName is null or empty, the alias is copied into padName and kept there. After
        // that call, setUserPadName no longer changes what this returns, unless the copied alias
        // was itself empty. The result is null if both are null.
        if (TextUtils.isEmpty(padName)) {
            padName = userPadName;
        }
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }
}
