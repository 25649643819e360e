/*
 * Describes one data center by id, code, name and domain name, plus three named line hostnames and
 * a default one. It only holds these values and chooses none of them itself.
 */
package com.brivitor.sdk.basic.bean;

public class IdcDomainInfo {


    /**
     * id : 00411007
     * idcCode : sac_ls2
     * idcName : lasha2
     * idcDomainName : node-a.example
     * cmccLine : node-a.example
     * cuLine : node-b.example
     * ctLine : node-c.example
     * defaultLine : node-d.example
     */

    private String id;
    private String idcCode;
    private String idcName;
    private String idcDomainName;
    private String cmccLine;
    private String cuLine;
    private String ctLine;
    private String defaultLine;

    /**
     * No other constructor is declared, so every instance starts with all fields null and is
     * filled only through the setters.
     */
    public IdcDomainInfo() {
    }


    /**
     * The id is returned as text, so a value with leading zeros like the sample keeps them.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public String getIdcName() {
        return idcName;
    }

    public void setIdcName(String idcName) {
        this.idcName = idcName;
    }

    public String getIdcDomainName() {
        return idcDomainName;
    }

    public void setIdcDomainName(String idcDomainName) {
        this.idcDomainName = idcDomainName;
    }

    /**
     * Each line getter returns its own field, with no fallback to defaultLine or idcDomainName
     * when it is null.
     */
    public String getCmccLine() {
        return cmccLine;
    }

    public void setCmccLine(String cmccLine) {
        this.cmccLine = cmccLine;
    }

    public String getCuLine() {
        return cuLine;
    }

    public void setCuLine(String cuLine) {
        this.cuLine = cuLine;
    }

    public String getCtLine() {
        return ctLine;
    }

    public void setCtLine(String ctLine) {
        this.ctLine = ctLine;
    }

    public String getDefaultLine() {
        return defaultLine;
    }

    public void setDefaultLine(String defaultLine) {
        this.defaultLine = defaultLine;
    }
}
