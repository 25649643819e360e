package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/**登陆设备信息.
 */
public class LoginMachineBean implements Serializable {
    /**
     * 唯一设备id.
     */
    private String deviceIdentification;
    /**
     * 设备名称.
     */
    private String deviceName;
    /**
     * 登陆方式.
     */
    private String loginMethod;

    /**
     * 登陆时间.
     */

    private String loginTime;

    /**
     * 设备id.
     */
    private String loginDeviceRecordId;

    /**获取登陆设备id.
     * @return id
     */
    public String getDeviceIdentification() {
        return deviceIdentification;
    }

    /**设置id.
     * @param deviceIdentification 唯一id
     */
    public void setDeviceIdentification(final String deviceIdentification) {
        this.deviceIdentification = deviceIdentification;
    }
    /**获取名称.
     * @return 设备名称
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**设置设备名称.
     * @param deviceName 名称
     */
    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }
    /**获取登陆方式.
     * @return 登陆方式
     */
    public String getLoginMethod() {
        return loginMethod;
    }

    /**登陆方式.
     * @param loginMethod 登陆方式
     */
    public void setLoginMethod(final String loginMethod) {
        this.loginMethod = loginMethod;
    }

    /**获取登陆时间.
     * @return 登陆时间
     */
    public String getLoginTime() {
        return loginTime;
    }

    /**设置登陆时间.
     * @param loginTime 登陆时间
     */
    public void setLoginTime(final String loginTime) {
        this.loginTime = loginTime;
    }

    /**获取登陆id.
     * @return 登陆设备id
     */
    public String getLoginDeviceRecordId() {
        return loginDeviceRecordId;
    }

    /**设置登陆设备id.
     * @param loginDeviceRecordId 登陆id
     */
    public void setLoginDeviceRecordId(final String loginDeviceRecordId) {
        this.loginDeviceRecordId = loginDeviceRecordId;
    }
}
