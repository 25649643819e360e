/*
 * Pairs a count with a list of pending ReceiveRedBean records; the count is set on its own, so
 * nothing keeps it equal to the list's size, and the list stays null until it is set.
 */
package com.brivitor.sdk.basic.bean;

import java.util.List;

public class ReceiveRedBeanList {
    private int rbcCount;
    private List<ReceiveRedBean> waitReceives;

    public int getRbcCount() {
        return rbcCount;
    }

    public void setRbcCount(int rbcCount) {
        this.rbcCount = rbcCount;
    }

    public List<ReceiveRedBean> getWaitReceives() {
        return waitReceives;
    }

    public void setWaitReceives(List<ReceiveRedBean> waitReceives) {
        this.waitReceives = waitReceives;
    }
}
