package com.baidu.bcpoem.basic.bean;

/**
 * 机房域名.
 */
public class IdcDomainInfo {

    /**
     * 域名id.
     */
    private String id;

    /**
     * idcCode.
     */
    private String idcCode;

    /**
     * 机房名称.
     */
    private String idcName;

    /**
     * 地址.
     */
    private String idcDomainName;

    /**
     * cmccLine.
     */
    private String cmccLine;

    /**
     * cuLine.
     */
    private String cuLine;

    /**
     * ctLine.
     */
    private String ctLine;

    /**
     * defaultLine.
     */
    private String defaultLine;

    /**
     * 获取id.
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * 设置id.
     *
     * @param id id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取idcCode.
     *
     * @return idcCode
     */
    public String getIdcCode() {
        return idcCode;
    }

    /**
     * 设置idc.
     *
     * @param idcCode idcCode
     */
    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    /**
     * 获取idcName.
     *
     * @return idcName
     */
    public String getIdcName() {
        return idcName;
    }

    /**
     * 设置idcName.
     *
     * @param idcName idcName
     */
    public void setIdcName(String idcName) {
        this.idcName = idcName;
    }

    /**
     * 获取idcDomainName.
     *
     * @return idcDomainName
     */
    public String getIdcDomainName() {
        return idcDomainName;
    }

    /**
     * 设置idcDomainName.
     *
     * @param idcDomainName idcDomainName
     */
    public void setIdcDomainName(String idcDomainName) {
        this.idcDomainName = idcDomainName;
    }

    /**
     * 获取cmccLine.
     *
     * @return cmccLine
     */
    public String getCmccLine() {
        return cmccLine;
    }

    /**
     * 设置cmccLine.
     *
     * @param cmccLine cmccLine
     */
    public void setCmccLine(String cmccLine) {
        this.cmccLine = cmccLine;
    }

    /**
     * 获取cuLine.
     *
     * @return cuLine
     */
    public String getCuLine() {
        return cuLine;
    }

    /**
     * 设置cuLine.
     *
     * @param cuLine cuLine
     */
    public void setCuLine(String cuLine) {
        this.cuLine = cuLine;
    }

    /**
     * 获取ctLine.
     *
     * @return ctLine
     */
    public String getCtLine() {
        return ctLine;
    }

    /**
     * 设置ctLine.
     *
     * @param ctLine ctLine
     */
    public void setCtLine(String ctLine) {
        this.ctLine = ctLine;
    }

    /**
     * 获取defaultLine.
     *
     * @return defaultLine
     */
    public String getDefaultLine() {
        return defaultLine;
    }

    /**
     * 设置defaultLine.
     *
     * @param defaultLine defaultLine
     */
    public void setDefaultLine(String defaultLine) {
        this.defaultLine = defaultLine;
    }
}
