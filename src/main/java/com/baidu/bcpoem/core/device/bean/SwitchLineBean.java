/*
 * Describes a line option by an info string, a name and an integer time. It can be built empty and
 * filled through setters, or built in one step.
 */
package com.baidu.bcpoem.core.device.bean;

public class SwitchLineBean {
    public String lineInfo;
    public String lineName;
    public int time;

    public SwitchLineBean() {
    }

    /**
     * Sets all three fields in the order lineInfo, lineName, time.
     */
    public SwitchLineBean(String lineInfo, String lineName, int time) {
        this.lineInfo = lineInfo;
        this.lineName = lineName;
        this.time = time;
    }

    public String getLineInfo() {
        return lineInfo;
    }

    public String getLineName() {
        return lineName;
    }

    public int getTime() {
        return time;
    }

    public void setLineInfo(String lineInfo) {
        this.lineInfo = lineInfo;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
