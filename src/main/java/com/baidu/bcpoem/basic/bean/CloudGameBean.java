/*
 * A Serializable holder for a cloud-game launch: the package to play, the pad code and grade, user
 * and session ids, a control code, a list of ControlBean entries, a play quality and a control
 * time. Being Serializable, it can be put whole into an Intent or a Bundle. Writing it succeeds
 * only if the stored List and everything reachable from it can also be serialized.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;
import java.util.List;

public class CloudGameBean implements Serializable {
    private String packageName;
    /**
     * Defaults to 300 when never set; this class fixes no unit for it.
     */
    private long controlTime = 300L;
    /**
     * An int that reads 0 until setPlayQuality runs.
     */
    private int playQuality;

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

    /**
     * Declared after its accessors; an ordinary field that reads null until set.
     */
    private String padGrade;
    private String padCode;
    private int userId;
    private String sessionId;
    private String controlCode;
    /**
     * Null until set. setControlList stores the caller's list itself and getControlList returns
     * it, so changes made to that list through either reference show through.
     */
    private List<ControlBean> controlList;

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
