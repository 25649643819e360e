/*
 * Carries one update payload for a device: an app-update reminder flag, a reminder switch and
 * message, two long time values, the pad's details, an int interval, and lists of control and
 * video entries. It is a Serializable getter and setter holder with no logic. Setters store the
 * passed references as they are, and getters return those same objects. A list taken from
 * getControlList or getVideoList and then modified therefore changes this bean too.
 */
package com.brivitor.sdk.device.bean;

import com.brivitor.sdk.basic.bean.ControlBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.bean.VideoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceUpdateBean implements Serializable {

    private boolean appUpdateRemind;
    /**
     * remindSwitch is a String kept apart from the boolean appUpdateRemind, and nothing here keeps
     * the two in step.
     */
    private String remindSwitch;
    private String remindMessage;
    private long timeStamp;
    private long mountTime;
    private PadBean padInfo;
    private int timeInterval;
    /**
     * Both lists start as empty ArrayLists, so their getters return a non-null list until a setter
     * is called with null. padInfo has no initializer and stays null until set.
     */
    private List<ControlBean> controlList = new ArrayList<>();
    private List<VideoBean> videoList = new ArrayList<>();

    public String getRemindSwitch() {
        return remindSwitch;
    }

    public void setRemindSwitch(String remindSwitch) {
        this.remindSwitch = remindSwitch;
    }

    public String getRemindMessage() {
        return remindMessage;
    }

    public void setRemindMessage(String remindMessage) {
        this.remindMessage = remindMessage;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getMountTime() {
        return mountTime;
    }

    public void setMountTime(long mountTime) {
        this.mountTime = mountTime;
    }

    public List<ControlBean> getControlList() {
        return controlList;
    }

    public void setControlList(List<ControlBean> controlList) {
        this.controlList = controlList;
    }

    public PadBean getPadInfo() {
        return padInfo;
    }

    public void setPadInfo(PadBean padInfo) {
        this.padInfo = padInfo;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public boolean isAppUpdateRemind() {
        return appUpdateRemind;
    }


    public void setAppUpdateRemind(boolean appUpdateRemind) {
        this.appUpdateRemind = appUpdateRemind;
    }
}
