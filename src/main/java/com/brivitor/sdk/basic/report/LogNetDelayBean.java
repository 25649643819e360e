/*
 * Plain holder for a network-delay report: the same device and app context fields as LogFact, plus
 * identifiers, a count and several timing values. Every String field starts as "" and ct starts at
 * 0. There is no logic beyond getters and setters.
 */
package com.brivitor.sdk.basic.report;

public class LogNetDelayBean {
    /**
     * Fields start as "" rather than null, so a getter returns null only after a setter was given
     * null.
     */
    private String md = "";// 当前手机串号
    private String sv = "";// 手机系统版本
    private String src = ""; // 广告渠道
    private String ver = "";//App版本
    private String nw = ""; // 网络类型
    private String cop = "";// 运营商
    private String uid = "";
    private String cuid = "";
    /**
     * ct is the one numeric field. It is a long and starts at 0 until setCt is called.
     */
    private long ct = 0;//检测次数
    /**
     * icd, ls, mt and at have no comment here. They are stored as given, with no format checks.
     */
    private String icd = "";
    private String ls = "";
    private String mt = "";
    private String at = "";
    /**
     * The maximum delay is kept as a String, so any parsing or unit handling happens wherever the
     * value is produced or read.
     */
    private String mxt = "";//最大延迟
    /**
     * imei and mac also start as "" and are stored exactly as passed to their setters.
     */
    private String imei = "";
    private String mac = "";

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getSv() {
        return sv;
    }

    public void setSv(String sv) {
        this.sv = sv;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getNw() {
        return nw;
    }

    public void setNw(String nw) {
        this.nw = nw;
    }

    public String getCop() {
        return cop;
    }

    public void setCop(String cop) {
        this.cop = cop;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }


    public long getCt() {
        return ct;
    }

    public void setCt(long ct) {
        this.ct = ct;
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
