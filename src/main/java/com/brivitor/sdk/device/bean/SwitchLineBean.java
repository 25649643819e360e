/*
 * Describes one line to switch to, with a line info string, a name and an int time. The
 * no-argument constructor leaves both strings null and time at 0. The three-argument constructor
 * sets all fields at once, and the setters can change any field later.
 */
package com.brivitor.sdk.device.bean;

/**
 * Description: 功    能：切换线路
 */

public class SwitchLineBean {
    private String lineInfo;
    private String lineName;
    private int time;

    public SwitchLineBean() {
    }

    public SwitchLineBean(String lineInfo, String lineName, int time) {
        this.lineInfo = lineInfo;
        this.lineName = lineName;
        this.time = time;
    }

    public String getLineInfo() {
        return lineInfo;
    }

    public void setLineInfo(String lineInfo) {
        this.lineInfo = lineInfo;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
