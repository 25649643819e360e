/*
 * Serializable record of one device that has logged in: its unique id, model name, last login
 * type, modification time and platform. All of these are stored as Strings with plain getters and
 * setters.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;

public class LoginMachineBean implements Serializable {

    private String machineUnique;
    private String machineName;
    private String lastLoginType;
    private String modifyTime;
    private String platform;

    /*
     * 获取机器唯一id
     */
    public String getMachineUnique() {
        return machineUnique;
    }

    /*
     * 设置机器唯一id
     */
    public void setMachineUnique(String machineUnique) {
        this.machineUnique = machineUnique;
    }

    /*
     * 获取机型名称
     */
    public String getMachineName() {
        return machineName;
    }

    /*
     * 设置机型名称
     */
    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    /*
     * 获取最后一次登录方式0：手机号码，1：QQ，2：微信，3：facebook
     */
    public String getLastLoginType() {
        // The codes are held as text such as "0" or "2", so compare them with equals, not as
        // numbers.
        return lastLoginType;
    }

    /*
     * 设置最后一次登录方式（0：手机号码，1：QQ，2：微信，3：facebook）
     */
    public void setLastLoginType(String lastLoginType) {
        this.lastLoginType = lastLoginType;
    }

    /*
     * 获取修改时间
     */
    public String getModifyTime() {
        // Kept as raw text; no parsing or format is applied here.
        return modifyTime;
    }

    /*
     * 设置修改时间
     */
    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    /*
     * 获取登录平台
     */
    public String getPlatform() {
        // Null until set; no default platform is chosen.
        return platform;
    }

    /*
     * 设置登录平台
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
