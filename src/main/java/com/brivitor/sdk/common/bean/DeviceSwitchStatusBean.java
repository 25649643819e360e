/*
 * Mutable holder for one device row: ids, name, code, type, grade and a free flag, plus two switch
 * states kept as strings. DeviceSwitchAdapter reads the name, type, grade and free flag for
 * display, and compares both switch states with "1". No setter checks its input.
 */
package com.brivitor.sdk.common.bean;

public class DeviceSwitchStatusBean {
    private int userPadId;

    public int getUserPadId() {
        return userPadId;
    }

    public void setUserPadId(int userPadId) {
        this.userPadId = userPadId;
    }

    public int getPadId() {
        return padId;
    }

    public void setPadId(int padId) {
        this.padId = padId;
    }

    private int padId;
    public String getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    private String padGrade;
    /**
     * DeviceSwitchAdapter treats "1" as on; null or any other value is shown as off or greyed.
     */
    private String parentSwitchStatus;
    /**
     * Sent unchanged to ChangedListener.updatePadStatus when the row is clicked.
     */
    private String switchStatus;
    private String padName;
    private String padCode;
    private String padType;
    /**
     * Stays 0 unless set, and is passed to PadIconHelper to pick the type icon.
     */
    private int isFree= 0;


    public String getParentSwitchStatus() {
        return parentSwitchStatus;
    }

    public void setParentSwitchStatus(String parentSwitchStatus) {
        this.parentSwitchStatus = parentSwitchStatus;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getPadName() {
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getPadType() {
        return padType;
    }

    public void setPadType(String padType) {
        this.padType = padType;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }
}
