/*
 * Four int limits carried with getters and setters. Each reads 0 until set, and none is bounded or
 * checked against the others.
 */
package com.baidu.bcpoem.basic.bean;

public class ControlItemBean {
    /**
     * sdkDiscoverLimit and discoverLimit are independent fields, so setting one leaves the other
     * unchanged.
     */
    private int sdkDiscoverLimit;
    private int discoverLimit;
    private int taskLimit;
    private int trialLimit;

    public int getSdkDiscoverLimit() {
        return sdkDiscoverLimit;
    }

    public void setSdkDiscoverLimit(int sdkDiscoverLimit) {
        this.sdkDiscoverLimit = sdkDiscoverLimit;
    }

    public int getDiscoverLimit() {
        return discoverLimit;
    }

    public void setDiscoverLimit(int discoverLimit) {
        this.discoverLimit = discoverLimit;
    }

    public int getTaskLimit() {
        return taskLimit;
    }

    public void setTaskLimit(int taskLimit) {
        this.taskLimit = taskLimit;
    }

    public int getTrialLimit() {
        return trialLimit;
    }

    public void setTrialLimit(int trialLimit) {
        this.trialLimit = trialLimit;
    }
}
