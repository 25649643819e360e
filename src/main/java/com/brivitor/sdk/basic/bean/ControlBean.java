/*
 * Groups one control code with its list of ControlInfoBean endpoints, and is serializable so it
 * can travel inside CloudGameBean.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;
import java.util.List;

public class ControlBean implements Serializable {
    private String controlCode;
    private List<ControlInfoBean> controlInfoList;


    public String getControlCode() {
        return controlCode;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    public List<ControlInfoBean> getControlInfoList() {
        return controlInfoList;
    }

    public void setControlInfoList(List<ControlInfoBean> controlInfoList) {
        this.controlInfoList = controlInfoList;
    }
}
