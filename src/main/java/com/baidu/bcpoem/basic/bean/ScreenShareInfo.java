/*
 * Holds screen-sharing settings (a version, a frequency and a share count) as boxed Integers, so
 * each is null until set, and unboxing a missing value into an int throws NullPointerException.
 */
package com.baidu.bcpoem.basic.bean;

public class ScreenShareInfo {

    private Integer shareScreenVersion;
    private Integer frequency;
    private Integer shareNumber;

    public Integer getShareScreenVersion() {
        return shareScreenVersion;
    }

    public void setShareScreenVersion(Integer shareScreenVersion) {
        this.shareScreenVersion = shareScreenVersion;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public Integer getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(Integer shareNumber) {
        this.shareNumber = shareNumber;
    }
}
