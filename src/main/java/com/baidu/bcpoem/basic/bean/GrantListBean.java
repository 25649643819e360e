/*
 * Pairs one cloud phone's code, name and time left with its GrantBean as one row of grant data.
 * Every numeric field is a boxed Long or Integer, so any of them can be null, and unboxing a
 * missing value into an int throws NullPointerException. The only constructor takes all ten values
 * at once; the setters can change them one by one afterwards.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class GrantListBean implements Serializable {

    private Long expireTime;//到期时间时间戳
    private Integer leftRecoveryDays;
    private Integer leftOnlineTime;
    private Integer leftControlTime;
    /**
     * Hours and minutes are stored separately and are not derived from expireTime anywhere in this
     * class.
     */
    private Integer leftTimeInHour; //距离到期（小时）
    private Integer leftTimeInMinute; //距离到期（分钟）
    private String padCode; //手机code
    private String padName; //手机名字
    private String recoveryStatus; //续费状态: 0-不续费 1-待续费 2-可续费 3-待购买 4-待缴费 5-待合同签署
    private GrantBean grantBean; //授权、观看信息

    /**
     * The arguments follow field order: expire time, recovery days, online time, control time,
     * hours, minutes, code, name, recovery status, grant. The five Integer arguments share a type,
     * so swapping two of them compiles without error.
     */
    public GrantListBean(Long expireTime, Integer leftRecoveryDays, Integer leftOnlineTime, Integer leftControlTime, Integer leftTimeInHour, Integer leftTimeInMinute, String padCode, String padName, String recoveryStatus, GrantBean grantBean) {
        this.expireTime = expireTime;
        this.leftRecoveryDays = leftRecoveryDays;
        this.leftOnlineTime = leftOnlineTime;
        this.leftControlTime = leftControlTime;
        this.leftTimeInHour = leftTimeInHour;
        this.leftTimeInMinute = leftTimeInMinute;
        this.padCode = padCode;
        this.padName = padName;
        this.recoveryStatus = recoveryStatus;
        this.grantBean = grantBean;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public Integer getLeftRecoveryDays() {
        return leftRecoveryDays;
    }

    public void setLeftRecoveryDays(Integer leftRecoveryDays) {
        this.leftRecoveryDays = leftRecoveryDays;
    }

    public Integer getLeftOnlineTime() {
        return leftOnlineTime;
    }

    public void setLeftOnlineTime(Integer leftOnlineTime) {
        this.leftOnlineTime = leftOnlineTime;
    }

    public Integer getLeftControlTime() {
        return leftControlTime;
    }

    public void setLeftControlTime(Integer leftControlTime) {
        this.leftControlTime = leftControlTime;
    }

    public Integer getLeftTimeInHour() {
        return leftTimeInHour;
    }

    public void setLeftTimeInHour(Integer leftTimeInHour) {
        this.leftTimeInHour = leftTimeInHour;
    }

    public Integer getLeftTimeInMinute() {
        return leftTimeInMinute;
    }

    public void setLeftTimeInMinute(Integer leftTimeInMinute) {
        this.leftTimeInMinute = leftTimeInMinute;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getPadName() {
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    /**
     * recoveryStatus stays a String, so compare it with "0" through "5" as text, for example
     * "2".equals(getRecoveryStatus()).
     */
    public String getRecoveryStatus() {
        return recoveryStatus;
    }

    public void setRecoveryStatus(String recoveryStatus) {
        this.recoveryStatus = recoveryStatus;
    }

    public GrantBean getGrantBean() {
        return grantBean;
    }

    public void setGrantBean(GrantBean grantBean) {
        this.grantBean = grantBean;
    }
}
