/*
 * A plain holder for one network delay record. Its twelve private fields each have only a getter
 * and setter, with no checks and no defaults beyond Java's, so unset strings are null and ct is 0.
 */
package com.baidu.bcpoem.basic.report;

/** A network delay report (ping result) as the player writes it. */
public class LogNetDelayBean {
    private String cuid;
    private String ver;
    private String src;
    /**
     * The only numeric field; it stays 0 when unset.
     */
    private long ct;
    private String uid;
    /**
     * icd through mxt are Strings, so any numbers among them are held as text exactly as given.
     */
    private String icd;
    private String ls;
    private String mt;
    private String at;
    private String mxt;
    /**
     * imei and mac are plain Strings with no format checks here.
     */
    private String imei;
    private String mac;

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public long getCt() {
        return ct;
    }

    public void setCt(long ct) {
        this.ct = ct;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIcd() {
        return icd;
    }

    public void setIcd(String icd) {
        this.icd = icd;
    }

    public String getLs() {
        return ls;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public String getMxt() {
        return mxt;
    }

    public void setMxt(String mxt) {
        this.mxt = mxt;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
