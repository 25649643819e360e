/*
 * Plain data holder for one device entry: a pad code and id, a user pad id, switch status plus a
 * parent switch status, grade with its icon list, name, type, a free flag and a union type. Every
 * field is public and also has a matching getter and setter, so callers may read or write either
 * way. No method checks or changes a value.
 */
package com.baidu.bcpoem.core.common.bean;

import com.baidu.bcpoem.basic.bean.PadGradeIconBean;

import java.util.List;

public class DeviceSwitchStatusBean {
    public String padCode;
    public int padId;
    public String switchStatus;
    public String padGrade;
    /**
     * Holds the list reference as given; setIcons stores it without copying, and it stays null
     * until set.
     */
    public List<PadGradeIconBean> icons;
    public String parentSwitchStatus;
    public String padName;
    public String padType;
    /**
     * Explicitly starts at 0; the other int fields also start at 0 by Java default, and the String
     * fields start at null.
     */
    public int isFree = 0;
    public int unionType;
    public int userPadId;

    public List<PadGradeIconBean> getIcons() {
        return icons;
    }

    public int getIsFree() {
        return isFree;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public int getPadId() {
        return padId;
    }

    public String getPadName() {
        return padName;
    }

    public String getPadType() {
        return padType;
    }

    public String getParentSwitchStatus() {
        return parentSwitchStatus;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public int getUnionType() {
        return unionType;
    }

    public int getUserPadId() {
        return userPadId;
    }

    public void setIcons(List<PadGradeIconBean> icons) {
        this.icons = icons;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public void setPadId(int padId) {
        this.padId = padId;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public void setPadType(String padType) {
        this.padType = padType;
    }

    public void setParentSwitchStatus(String parentSwitchStatus) {
        this.parentSwitchStatus = parentSwitchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public void setUnionType(int unionType) {
        this.unionType = unionType;
    }

    public void setUserPadId(int userPadId) {
        this.userPadId = userPadId;
    }
}
