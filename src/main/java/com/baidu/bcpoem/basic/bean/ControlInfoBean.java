/*
 * A Serializable holder for a control endpoint: an IP string, an int port and three line strings,
 * with plain getters and setters.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class ControlInfoBean implements Serializable {
    private String controlIp;
    /**
     * An int that reads 0 until set; no range is enforced, so any int is stored as given.
     */
    private int controlPort;
    /**
     * cmccLine, cuLine and ctLine are three separate strings; this class never chooses between
     * them.
     */
    private String cmccLine;
    private String cuLine;
    private String ctLine;

    public String getControlIp() {
        return controlIp;
    }

    public void setControlIp(String controlIp) {
        this.controlIp = controlIp;
    }

    public int getControlPort() {
        return controlPort;
    }

    public void setControlPort(int controlPort) {
        this.controlPort = controlPort;
    }

    public String getCmccLine() {
        return cmccLine;
    }

    public void setCmccLine(String cmccLine) {
        this.cmccLine = cmccLine;
    }

    public String getCuLine() {
        return cuLine;
    }

    public void setCuLine(String cuLine) {
        this.cuLine = cuLine;
    }

    public String getCtLine() {
        return ctLine;
    }

    public void setCtLine(String ctLine) {
        this.ctLine = ctLine;
    }
}
