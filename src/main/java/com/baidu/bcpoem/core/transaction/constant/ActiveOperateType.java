/*
 * Enumerates the device activation operation kinds, each with a numeric code, a lookup name and a
 * display label, and maps a name string back to its constant.
 */
package com.baidu.bcpoem.core.transaction.constant;

//设备激活类型枚举
public enum ActiveOperateType {
    bind(1, "bind", "新增"),

    renew(2, "renew", "续时"),

    UNKNOWN(-1, "", "未知");

    public int code;//类型码
    public String name;//类型名称
    public String activeName;

    ActiveOperateType(int code, String name, String activeName) {
        this.code = code;
        this.name = name;
        this.activeName = activeName;
    }

    /**
     * Scans values() in order, comparing names exactly; null or unmatched input yields UNKNOWN.
     */
    public static ActiveOperateType getType(String name) {
        for (ActiveOperateType type : values()) {
            if (type.getName().equals(name)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public String getActiveName() {
        return activeName;
    }

    /**
     * The setters change the single shared constant, so every user of that constant sees the
     * change.
     */
    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
