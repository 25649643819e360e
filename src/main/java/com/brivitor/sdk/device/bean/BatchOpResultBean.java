/*
 * Holds one cloud machine's row in a batch operation result: its id, name and grade, then a status
 * code and a result text for each of reboot, reset and renew, plus a function type. It is a plain
 * Serializable holder with getters and setters and no logic. Nothing ties the status and result
 * fields together or checks them against functionType. A caller that fills only the reboot pair
 * leaves resetStatus and renewStatus at 0 and their result texts null.
 */
package com.brivitor.sdk.device.bean;

import java.io.Serializable;

/**
 * 功   能：批量操作结果bean
 */
public class BatchOpResultBean implements Serializable {

    private int padId; //云机编号
    private String padName; //云机名字
    private String padGrade; //云机等级

    /**
     * Each operation keeps its own int status and String result. Ints default to 0 and strings to
     * null when unset, so a status of 0 cannot be told apart from one that was never set.
     */
    private int rebootStatus; //重启状态
    private String rebootResult; //重启结果
    private int resetStatus; //重置状态
    private String resetResult; //重置结果
    private int renewStatus; //续费状态
    private String renewResult; //续费结果

    private int functionType; //类型

    public int getPadId() {
        return padId;
    }

    public void setPadId(int padId) {
        this.padId = padId;
    }

    public String getPadName() {
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public int getRebootStatus() {
        return rebootStatus;
    }

    public void setRebootStatus(int rebootStatus) {
        this.rebootStatus = rebootStatus;
    }

    public String getRebootResult() {
        return rebootResult;
    }

    public void setRebootResult(String rebootResult) {
        this.rebootResult = rebootResult;
    }

    public int getResetStatus() {
        return resetStatus;
    }

    public void setResetStatus(int resetStatus) {
        this.resetStatus = resetStatus;
    }

    public String getResetResult() {
        return resetResult;
    }

    public void setResetResult(String resetResult) {
        this.resetResult = resetResult;
    }

    public int getRenewStatus() {
        return renewStatus;
    }

    public void setRenewStatus(int renewStatus) {
        this.renewStatus = renewStatus;
    }

    public String getRenewResult() {
        return renewResult;
    }

    public void setRenewResult(String renewResult) {
        this.renewResult = renewResult;
    }

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }
}
