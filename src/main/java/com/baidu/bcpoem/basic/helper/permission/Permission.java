/*
 * Immutable result for one permission: its name, whether it was granted, and whether a rationale
 * should be shown. Equality and hashing use all three fields, so two results for the same name
 * with different flags are not equal.
 */
package com.baidu.bcpoem.basic.helper.permission;

/**
 * 权限
 */
public class Permission {

    /**
     * 权限名称
     */
    public final String name;
    /**
     * 是否允许
     */
    public final boolean granted;
    /**
     * 是否需要展示权限说明
     */
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * 权限构造方法
     *
     * @param name    权限名称
     * @param granted 是否允许
     */
    Permission(String name, boolean granted) {
        // Delegates with the rationale flag set to false.
        this(name, granted, false);
    }

    /**
     * 权限构造方法
     *
     * @param name                               权限名称
     * @param granted                            是否允许
     * @param shouldShowRequestPermissionRationale 是否需要展示权限说明
     */
    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Permission that = (Permission) o;

        if (granted != that.granted) return false;
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale)
            return false;
        // The name is dereferenced here and in hashCode, so a Permission built with a null name
        // throws NullPointerException from either method.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 mix: for granted true and rationale false the result is
        // (h*31+1)*31+0, where h is the name's hash.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
                '}';
    }
}
