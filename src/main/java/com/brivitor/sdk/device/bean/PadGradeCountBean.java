/*
 * Counts cloud machines by grade: four paid grades (vip, gvip, svip, kvip), a free counterpart for
 * each, and an experience count. It is a Serializable holder of nine independent int counters with
 * getters and setters. It computes no total, so a caller wanting all machines must add the nine
 * values itself; for example, 2 vip, 1 freeVip and 3 experience give 6.
 */
package com.brivitor.sdk.device.bean;

import java.io.Serializable;

/**
 * 功   能：云机等级数量bean
 */

public class PadGradeCountBean implements Serializable {

    /**
     * Every counter defaults to 0, which is also how an absent grade reads. The setters accept any
     * int, negatives included, without checks.
     */
    private int vipCount; //vip
    private int gvipCount; //gvip
    private int svipCount; //svip
    private int kvipCount; //kvip
    private int freeVipCount; //免费vip
    private int freeGvipCount; //免费gvip
    private int freeKvipCount; //免费kvip
    private int freeSvipCount; //免费svip
    private int experienceCount; //体验

    public int getVipCount() {
        return vipCount;
    }

    public void setVipCount(int vipCount) {
        this.vipCount = vipCount;
    }

    public int getGvipCount() {
        return gvipCount;
    }

    public void setGvipCount(int gvipCount) {
        this.gvipCount = gvipCount;
    }

    public int getSvipCount() {
        return svipCount;
    }

    public void setSvipCount(int svipCount) {
        this.svipCount = svipCount;
    }

    public int getKvipCount() {
        return kvipCount;
    }

    public void setKvipCount(int kvipCount) {
        this.kvipCount = kvipCount;
    }

    public int getFreeVipCount() {
        return freeVipCount;
    }

    public void setFreeVipCount(int freeVipCount) {
        this.freeVipCount = freeVipCount;
    }

    public int getFreeGvipCount() {
        return freeGvipCount;
    }

    public void setFreeGvipCount(int freeGvipCount) {
        this.freeGvipCount = freeGvipCount;
    }

    public int getFreeKvipCount() {
        return freeKvipCount;
    }

    public void setFreeKvipCount(int freeKvipCount) {
        this.freeKvipCount = freeKvipCount;
    }

    public int getFreeSvipCount() {
        return freeSvipCount;
    }

    public void setFreeSvipCount(int freeSvipCount) {
        this.freeSvipCount = freeSvipCount;
    }

    public int getExperienceCount() {
        return experienceCount;
    }

    public void setExperienceCount(int experienceCount) {
        this.experienceCount = experienceCount;
    }
}
