package com.baidu.bcpoem.core.device.bean;

import java.io.Serializable;

/** A control line the player can switch to: name, description, address and measured delay. */
public class ExSwitchLineBean implements Serializable {
    private String lineName;
    private String lineInfo;
    private String lineIp;
    private int linePort;
    private long delay;

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineInfo() {
        return lineInfo;
    }

    public void setLineInfo(String lineInfo) {
        this.lineInfo = lineInfo;
    }

    public String getLineIp() {
        return lineIp;
    }

    public void setLineIp(String lineIp) {
        this.lineIp = lineIp;
    }

    public int getLinePort() {
        return linePort;
    }

    public void setLinePort(int linePort) {
        this.linePort = linePort;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
