/*
 * Describes one payment option shown to the user by its code, name, description, picture and
 * selection status, all as strings; two constants give the codes for the WeChat and Alipay
 * options.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class PayMode implements Serializable {
    public static final String MODE_CODE_WX = "WECHAT_PAY";//微信
    public static final String MODE_CODE_ALI = "ALIPAY";//支付宝

    private String chooseStatus;
    private String payMode;
    private String payModeDesc;
    private String payModeName;
    private String payModePicture;
    /**
     * Has no getter or setter, so it can be read or set only by field-based mechanisms such as
     * Java serialization.
     */
    private String os;

    public String getChooseStatus() {
        return chooseStatus;
    }

    public void setChooseStatus(String chooseStatus) {
        this.chooseStatus = chooseStatus;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public void setPayModeName(String payModeName) {
        this.payModeName = payModeName;
    }

    public String getPayModeDesc() {
        return payModeDesc;
    }

    public void setPayModeDesc(String payModeDesc) {
        this.payModeDesc = payModeDesc;
    }

    public String getPayModePicture() {
        return payModePicture;
    }

    public void setPayModePicture(String payModePicture) {
        this.payModePicture = payModePicture;
    }
}
