/*
 * Carries metadata for one downloadable app: id, version code and name, package name, display
 * name, description, file path, size and version time, each behind a getter and a setter with no
 * logic. Nothing is validated, so numbers read 0 and strings null until set.
 */
package com.baidu.bcpoem.basic.bean;

/**
 * 应用市场应用信息
 * */
public class AppInfoBean {

    private int innerAppId;
    /**
     * An int version code stored next to the free-text innerAppVersionName; nothing here keeps the
     * two consistent.
     */
    private int innerAppVersionCode;
    private String innerAppPackageName;
    private String innerAppName;
    private String innerAppDesc;
    private String innerAppVersionName;
    /**
     * Stored as given; the class never checks that the path exists.
     */
    private String innerAppFilePath;
    /**
     * A double whose unit this class does not fix; it reads 0.0 until set.
     */
    private double innerAppSize;
    /**
     * A long that defaults to 0 and is not interpreted anywhere in this class.
     */
    private long innerAppVersionTime;

    public int getInnerAppId() {
        return innerAppId;
    }

    public void setInnerAppId(int innerAppId) {
        this.innerAppId = innerAppId;
    }

    public int getInnerAppVersionCode() {
        return innerAppVersionCode;
    }

    public void setInnerAppVersionCode(int innerAppVersionCode) {
        this.innerAppVersionCode = innerAppVersionCode;
    }

    public String getInnerAppPackageName() {
        return innerAppPackageName;
    }

    public void setInnerAppPackageName(String innerAppPackageName) {
        this.innerAppPackageName = innerAppPackageName;
    }

    public String getInnerAppName() {
        return innerAppName;
    }

    public void setInnerAppName(String innerAppName) {
        this.innerAppName = innerAppName;
    }

    public String getInnerAppDesc() {
        return innerAppDesc;
    }

    public void setInnerAppDesc(String innerAppDesc) {
        this.innerAppDesc = innerAppDesc;
    }

    public String getInnerAppVersionName() {
        return innerAppVersionName;
    }

    public void setInnerAppVersionName(String innerAppVersionName) {
        this.innerAppVersionName = innerAppVersionName;
    }

    public String getInnerAppFilePath() {
        return innerAppFilePath;
    }

    public void setInnerAppFilePath(String innerAppFilePath) {
        this.innerAppFilePath = innerAppFilePath;
    }

    public double getInnerAppSize() {
        return innerAppSize;
    }

    public void setInnerAppSize(double innerAppSize) {
        this.innerAppSize = innerAppSize;
    }

    public long getInnerAppVersionTime() {
        return innerAppVersionTime;
    }

    public void setInnerAppVersionTime(long innerAppVersionTime) {
        this.innerAppVersionTime = innerAppVersionTime;
    }
}
