/*
 * Holds one selectable control line: the base line info and name, plus the host and port it
 * connects to and the last measured delay.
 */
package com.baidu.bcpoem.core.device.bean;

/** A control line with its address, as offered in the line dialogs; delay is the last measured one (ms, -1 unknown). */
public class ExSwitchLineBean extends SwitchLineBean {
    private String lineIp;
    private int linePort;
    private long delay = -1;

    public ExSwitchLineBean() {
    }

    public ExSwitchLineBean(String lineInfo, String lineName, String lineIp, int linePort) {
        // Lines built this way always pass 0 as the base's third value; the address and port are
        // set here.
        super(lineInfo, lineName, 0);
        this.lineIp = lineIp;
        this.linePort = linePort;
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
