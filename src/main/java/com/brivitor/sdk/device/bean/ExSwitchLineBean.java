package com.brivitor.sdk.device.bean;

/** A line offered in the line picker, with the address ("host:port") its delay is measured on. */
public class ExSwitchLineBean extends SwitchLineBean {
    private String lineDomain;

    public ExSwitchLineBean(String lineInfo, String lineName, int time, String lineDomain) {
        super(lineInfo, lineName, time);
        this.lineDomain = lineDomain;
    }

    public String getLineDomain() {
        return lineDomain;
    }
}
