/*
 * Holds one instance's code, name, grade and expiry time as a mutable value object; the
 * constructor sets all four fields at once and each setter replaces one of them afterward.
 */
package com.baidu.bcpoem.basic.bean;

public class PadRenewalBean {
    private String padCode;
    private String padName;
    private String padGrade;
    private long expireTime;

    /**
     * Takes the four values in the order the fields are declared, so callers must pass code, then
     * name, then grade, then expiry time.
     */
    public PadRenewalBean(String padCode, String padName, String padGrade, long expireTime) {
        this.padCode = padCode;
        this.padName = padName;
        this.padGrade = padGrade;
        this.expireTime = expireTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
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

    public String getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }
}
