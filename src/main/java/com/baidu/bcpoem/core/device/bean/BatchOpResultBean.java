/*
 * Holds the outcome of a batch operation for one pad. It keeps identifying fields, and for each of
 * reboot, renew and reset it keeps a text result and an integer status, with functionType stored
 * alongside. Every field is public and is also reachable through plain getters and setters. The
 * class is Serializable, so an instance can be stored or passed whole between components.
 */
package com.baidu.bcpoem.core.device.bean;

import java.io.Serializable;

public class BatchOpResultBean  implements Serializable {

    /**
     * Stored and returned as given; the class never checks it against which of the three result
     * pairs is filled.
     */
    public int functionType;

    public String padGrade;

    public int padId;

    public String padName;

    /**
     * Each operation keeps a pair: a free-text result and an int status. Nothing here ties the two
     * together, so a caller must set both to keep them consistent.
     */
    public String rebootResult;

    public int rebootStatus;

    public String renewResult;

    public int renewStatus;

    public String resetResult;

    public int resetStatus;

    public int getFunctionType() {
        return functionType;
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

    public String getRebootResult() {
        return rebootResult;
    }

    public int getRebootStatus() {
        return rebootStatus;
    }

    public String getRenewResult() {
        return renewResult;
    }

    public int getRenewStatus() {
        return renewStatus;
    }

    public String getResetResult() {
        return resetResult;
    }

    public int getResetStatus() {
        return resetStatus;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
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

    public void setRebootResult(String rebootResult) {
        this.rebootResult = rebootResult;
    }

    public void setRebootStatus(int rebootStatus) {
        this.rebootStatus = rebootStatus;
    }

    public void setRenewResult(String renewResult) {
        this.renewResult = renewResult;
    }

    public void setRenewStatus(int renewStatus) {
        this.renewStatus = renewStatus;
    }

    public void setResetResult(String resetResult) {
        this.resetResult = resetResult;
    }

    public void setResetStatus(int resetStatus) {
        this.resetStatus = resetStatus;
    }
}
