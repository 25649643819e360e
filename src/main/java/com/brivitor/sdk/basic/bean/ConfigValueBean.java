/*
 * Pairs a configuration code with its value, both held as strings; any number or flag inside the
 * value is parsed by whoever reads it.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;

/** configValue answer. */
public class ConfigValueBean implements Serializable {

    private String configCode;
    private String configValue;

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
