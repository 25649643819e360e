/*
 * Holds one pad-list answer as get/set pairs: scalar timing and reminder values plus three lists
 * that are not linked to each other here. Nothing is converted, so readers must apply the unit of
 * each value themselves.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;
import java.util.List;

/** The pad-list answer: pads, their control nodes and videos, server time and reminder settings. */
public class DeviceBean implements Serializable {

    /**
     * The long time values are stored as given, with no unit conversion and no check that the
     * expire time comes after the time stamp.
     */
    private long timeStamp;
    private long remainingTime;
    private long padExpireTime;
    /**
     * An int flag, not a boolean; the bean gives it no meaning of its own.
     */
    private int isApplyTaste;
    private long bindInterval;
    private long remindInterval;
    /**
     * 0 when never set.
     */
    private int remindCount;
    private String remindMessage;
    /**
     * Each list is null until set and is returned as the same object, so edits by a reader change
     * the bean.
     */
    private List<ControlBean> controlList;
    private List<PadBean> padList;
    private List<VideoBean> videoList;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public long getPadExpireTime() {
        return padExpireTime;
    }

    public void setPadExpireTime(long padExpireTime) {
        this.padExpireTime = padExpireTime;
    }

    public int getIsApplyTaste() {
        return isApplyTaste;
    }

    public void setIsApplyTaste(int isApplyTaste) {
        this.isApplyTaste = isApplyTaste;
    }

    public long getBindInterval() {
        return bindInterval;
    }

    public void setBindInterval(long bindInterval) {
        this.bindInterval = bindInterval;
    }

    public long getRemindInterval() {
        return remindInterval;
    }

    public void setRemindInterval(long remindInterval) {
        this.remindInterval = remindInterval;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    public List<ControlBean> getControlList() {
        return controlList;
    }

    public void setControlList(List<ControlBean> controlList) {
        this.controlList = controlList;
    }

    public List<PadBean> getPadList() {
        return padList;
    }

    public void setPadList(List<PadBean> padList) {
        this.padList = padList;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    public String getRemindMessage() {
        return remindMessage;
    }

    public void setRemindMessage(String remindMessage) {
        this.remindMessage = remindMessage;
    }
}
