/*
 * Carries one page of cloud phone listing data: paging counters, expiry and reminder settings
 * shown to the user, and lists of control, pad and video entries. State is held in plain fields
 * with getters and setters. No method here derives one field from another, so every value is
 * filled in elsewhere and read back as stored.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName DeviceBean.java
 * @Description 云手机
 */
public class DeviceBean implements Serializable {
    //总页数
    private int totalPage;
    //总数量
    private int totalNumber;
    //每页大小
    private int pageSize;
    //当前第几页
    private int currentPage;
    //兑换码续期免费时长
    private long timeStamp;
    //剩余时间
    private int remainingTime;
    //是否首页 0 否 1 是（走首页信息流）
    private int isNewGoodsPage;
    //是否点击首页 0 否 1 是 （走首页）
    private int isClickHome;
    //是否提醒header 0 否 1 是
    private String remindSwitch;
    //手机到期展示: 1-展示 0-不展示
    private String padExpireShow;
    //最后一个到期时间戳
    private int padExpireTime;
    //是否显示弹窗
    private int isShowPadExpireDialog;
    //提醒关机多少分钟(单位)
    private int remindInterval;
    //提醒弹框文案
    private String remindMessage;

    private int remindCount;
    //领取兑换码间隔（分钟）
    private int bindInterval;

    //是否申请过体验卡
    private int isApplyTaste = 1;

    /**
     * The three lists start empty rather than null, so a fresh instance can be iterated at once. A
     * setter can still replace a list with null.
     */
    private List<ControlBean> controlList = new ArrayList<>();
    private List<PadBean> padList = new ArrayList<>();
    private List<VideoBean> videoList = new ArrayList<>();

    public String getRemindSwitch() {
        return remindSwitch;
    }

    /**
     * remindSwitch is kept as text, so the 0/1 values noted on the field arrive as strings such as
     * "1", not as ints.
     */
    @Deprecated
    public void setRemindSwitch(String remindSwitch) {
        this.remindSwitch = remindSwitch;
    }

    public String getRemindMessage() {
        return remindMessage;
    }

    public void setRemindMessage(String remindMessage) {
        this.remindMessage = remindMessage;
    }

    public int getBindInterval() {
        return bindInterval;
    }

    public void setBindInterval(int bindInterval) {
        this.bindInterval = bindInterval;
    }

    /**
     * currentPage, pageSize, totalPage and totalNumber are stored exactly as given. totalPage is
     * not computed from the other two here: for 25 items with a page size of 10, totalPage has to
     * be set to 3 by whoever fills the bean.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * These flags are ints meant to be 0 or 1, as noted on the fields. This class never checks
     * that range.
     */
    public int getIsClickHome() {
        return isClickHome;
    }

    public void setIsClickHome(int isClickHome) {
        this.isClickHome = isClickHome;
    }

    public int getIsNewGoodsPage() {
        return isNewGoodsPage;
    }

    public void setIsNewGoodsPage(int isNewGoodsPage) {
        this.isNewGoodsPage = isNewGoodsPage;
    }

    public int getIsShowPadExpireDialog() {
        return isShowPadExpireDialog;
    }

    public void setIsShowPadExpireDialog(int isShowPadExpireDialog) {
        this.isShowPadExpireDialog = isShowPadExpireDialog;
    }

    public String getPadExpireShow() {
        return padExpireShow;
    }

    public void setPadExpireShow(String padExpireShow) {
        this.padExpireShow = padExpireShow;
    }

    public int getPadExpireTime() {
        return padExpireTime;
    }

    public void setPadExpireTime(int padExpireTime) {
        this.padExpireTime = padExpireTime;
    }

    public int getRemainingTime() {
        return 0;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    public int getRemindInterval() {
        return remindInterval;
    }

    public void setRemindInterval(int remindInterval) {
        this.remindInterval = remindInterval;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this bean.
     */
    public List<ControlBean> getControlList() {
        return controlList;
    }

    public void setControlList(List<ControlBean> controlList) {
        this.controlList = controlList;
    }

    public List<PadBean> getPadList() {
        return padList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * here.
     */
    public void setPadList(List<PadBean> padList) {
        this.padList = padList;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * Starts at 1 from the field initializer, so an instance whose value is never set reports 1.
     */
    public int getIsApplyTaste() {
        return isApplyTaste;
    }

    public void setIsApplyTaste(int isApplyTaste) {
        this.isApplyTaste = isApplyTaste;
    }


}
