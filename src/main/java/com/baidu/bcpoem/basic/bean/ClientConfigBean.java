/*
 * Serializable key/value pair, both plain strings with no parsing, so callers convert the value
 * themselves and must handle null on either side.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/** A client configuration entry. */
public class ClientConfigBean implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
