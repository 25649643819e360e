/*
 * A plain data holder for one statistics record. Every field is private and has only a getter and
 * setter pair, with no checks and no defaults beyond Java's, so unset strings are null and the
 * numbers are 0. The identity strings sit beside the version fields, three type strings and a long
 * ct. Whoever fills the record supplies every value.
 */
package com.baidu.bcpoem.basic.report;

/** One telemetry record sent to the statistics host. */
public class LogBody {
    private String appId;
    private String merchantId;
    private String cuid;
    private String uid;
    private String ver;
    private int vcd;
    private String src;
    private String btyp;
    private String ctyp;
    private String styp;
    private long ct;
    /**
     * Typed Object, so a map, a bean or a plain value all fit; nothing here checks its shape.
     */
    private Object data;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public int getVcd() {
        return vcd;
    }

    public void setVcd(int vcd) {
        this.vcd = vcd;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getBtyp() {
        return btyp;
    }

    public void setBtyp(String btyp) {
        this.btyp = btyp;
    }

    public String getCtyp() {
        return ctyp;
    }

    public void setCtyp(String ctyp) {
        this.ctyp = ctyp;
    }

    public String getStyp() {
        return styp;
    }

    public void setStyp(String styp) {
        this.styp = styp;
    }

    public long getCt() {
        return ct;
    }

    public void setCt(long ct) {
        this.ct = ct;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
