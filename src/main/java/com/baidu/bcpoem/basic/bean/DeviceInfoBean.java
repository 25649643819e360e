/*
 * Holds identifiers and names of a physical device for display. The four identifier getters never
 * return null or empty and give "---" instead. Brand and model fall back to an empty string.
 */
package com.baidu.bcpoem.basic.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * @ClassName DeviceInfoBean.java
 * @Description 设备信息
 */
public class DeviceInfoBean implements Serializable {

    //手机串号
    private String imei;

    //手机android id
    private String androidId;
    //wifi MAC地址
    private String wifiMac;
    //手机序列号
    private String serial;
    //手机品牌
    private String brandName;
    //手机型号名称
    private String modelName;

    private String manufacturerName;

    public DeviceInfoBean() {
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so setImei("") and setImei(null) both
     * read back as "---".
     */
    public String getImei() {
        if(TextUtils.isEmpty(imei)) return "---";
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAndroidId() {
        if(TextUtils.isEmpty(androidId)) return "---";
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getWifiMac() {
        if(TextUtils.isEmpty(wifiMac)) return "---";
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getSerial() {
        if(TextUtils.isEmpty(serial)) return "---";
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * An empty fallback lets callers join brand and model, for example brand + " " + model,
     * without the text "null" appearing.
     */
    public String getBrandName() {
        if(TextUtils.isEmpty(brandName)) return "";
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelName() {
        if(TextUtils.isEmpty(modelName)) return "";
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * This getter has no fallback, so it returns null when the name was never set.
     */
    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

}
