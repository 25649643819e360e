/*
 * Plain holder for the device and app context of a report, plus its type fields. It has only
 * getters and setters, and every field starts as null.
 */
package com.brivitor.sdk.basic.report;

public class LogFact {

    /**
     * No field has a default, so the getter for any unset field returns null, unlike
     * LogNetDelayBean, which starts from empty strings.
     */
    private String md; //手机串行号
    private String sv; //系统版本
    private String src;//广告渠道
    private String ver;//App版本
    private String nw; // 网络类型
    private String cop; //运营商
    /**
     * ctyp and styp have no comment here and are stored as given.
     */
    private String ctyp;
    private String btyp; //大类型
    private String styp;

    public String getCtyp() {
        return ctyp;
    }

    public void setCtyp(String ctyp) {
        this.ctyp = ctyp;
    }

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

    public String getBtyp() {
        return btyp;
    }

    public void setBtyp(String btyp) {
        this.btyp = btyp;
    }

    public String getStyp() {
        return styp;
    }

    public void setStyp(String styp) {
        this.styp = styp;
    }

}
