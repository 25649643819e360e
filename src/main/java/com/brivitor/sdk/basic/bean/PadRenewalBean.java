/*
 * Describes one cloud phone for renewal by its code, name, grade and expiry time.
 */
package com.brivitor.sdk.basic.bean;

public class PadRenewalBean {
    private String padCode;
    private String padName;
    private String padGrade;
    private long expireTime;

    /**
     * This is the only constructor, so there is no no-arg form and each instance starts with all
     * four values; setters can change them afterwards. The arguments are stored unchecked, so null
     * strings pass through.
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
