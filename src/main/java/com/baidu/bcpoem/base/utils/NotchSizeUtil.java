/*
 * Calls a vendor notch API by reflection; if that class or method is absent, or any error occurs,
 * the result is false.
 */
package com.baidu.bcpoem.base.utils;

import android.content.Context;

public class NotchSizeUtil {
    /** Whether a Huawei phone reports a display notch (through its own API; false elsewhere). */
    public static boolean hasNotchInHuaWei(Context context) {
        try {
            Class<?> c = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // The static method is called with the Class as its receiver, which is ignored for
            // static methods.
            return (Boolean) c.getMethod("hasNotchInScreen").invoke(c);
        } catch (Exception e) {
            return false;
        }
    }
}
