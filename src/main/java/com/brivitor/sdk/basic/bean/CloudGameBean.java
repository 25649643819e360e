/*
 * Holds the session details for connecting to a cloud pad. These are the pad code and grade, the
 * user and session ids, and a control code. They also include a list of ControlBean entries, each
 * with its own endpoints, plus play quality, a control time and a package name. The no-argument
 * constructor sets controlTime to 300; every other field starts at Java's default value.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;
import java.util.List;

public class CloudGameBean implements Serializable {
    private String padCode;
    private String padGrade;
    private int userId;
    private String sessionId;
    private String controlCode;
    /**
     * Each ControlBean pairs a control code with its own ControlInfoBean endpoint list, so the
     * endpoints form a two-level nesting.
     */
    private List<ControlBean> controlList;
    private int playQuality;
    private long controlTime;
    private String packageName;

    /**
     * Only controlTime gets a non-default starting value, 300. The unit is not stated in this
     * class.
     */
    public CloudGameBean() {
        this.controlTime = 300;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getControlCode() {
        return controlCode;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    public List<ControlBean> getControlList() {
        return controlList;
    }

    public void setControlList(List<ControlBean> controlList) {
        this.controlList = controlList;
    }

    public int getPlayQuality() {
        return playQuality;
    }

    public void setPlayQuality(int playQuality) {
        this.playQuality = playQuality;
    }

    public long getControlTime() {
        return controlTime;
    }

    public void setControlTime(long controlTime) {
        this.controlTime = controlTime;
    }
}
