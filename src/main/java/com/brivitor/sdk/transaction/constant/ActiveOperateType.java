/*
 * Maps numeric operate codes to two labels: a general name and a name used in the activation list.
 * getType scans the constants in declaration order and returns the first one whose code matches,
 * or UNKNOWN when none does.
 */
package com.brivitor.sdk.transaction.constant;

public enum ActiveOperateType {
    TYPE_1(1, "新增", ""), TYPE_2(2, "修改", ""),
    TYPE_3(3, "禁用", ""), TYPE_4(4, "启用", ""),
    TYPE_5(5, "激活", "新增"), TYPE_6(6, "删除", ""),
    TYPE_7(7, "批量修改", ""), TYPE_8(8, "绑定", ""),
    TYPE_9(9, "续费", "续时"),

    /**
     * Fallback for unmatched codes. Both of its labels are empty, so display text stays blank.
     */
    UNKNOWN(-1, "", "");
    private int code;
    private String name;
    private String activeName;

    ActiveOperateType(int code, String name, String activeName) {
        this.code = code;
        this.name = name;
        this.activeName = activeName;
    }


    public final int getCode() {
        return code;
    }

    /**
     * Enum constants are shared across the process. Changing a code here alters what getType
     * matches for every caller.
     */
    public final void setCode(int code) {
        this.code = code;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getActiveName() {
        return activeName;
    }

    public final void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    /**
     * For example, getType(9) returns TYPE_9, while getType(0) scans all ten constants and returns
     * UNKNOWN.
     */
    public static ActiveOperateType getType(int code) {
        for (ActiveOperateType type : ActiveOperateType.values()) {
            if (code == type.getCode()) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
