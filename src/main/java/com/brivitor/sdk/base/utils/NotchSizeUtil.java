/*
 * Detects a notched display by trying three vendor-specific probes in turn. Two of them call a
 * utility class looked up by name through reflection, and one asks the package manager for a
 * system feature. Each probe catches and logs its own failures and then returns false, so on other
 * devices a probe simply reports no notch.
 */
package com.brivitor.sdk.base.utils;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class NotchSizeUtil {
    public static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008;
    /**
     * Passed as the int argument to the reflective feature query in hasNotchInScreenAtVoio.
     */
    public static final int NOTCH_IN_SCREEN_VOIO = 0x00000020;

    /**
     * 判断是否是刘海屏
     * @param context
     * @return
     */
    public static boolean hasNotchInScreen(Context context) {
        {
            // The checks short-circuit: the first probe that reports true ends the search, and
            // false means none of the three did.
            if(hasNotchInHuaWei(context)) {
                return true;
            }
            if(hasNotchInOpp(context)) {
                return true;
            }
            if(hasNotchInScreenAtVoio(context)) {
                return true;
            }
            return false;
        }
    }


    /**
     * 判断华为刘海设备
     *
     * @param context
     * @return
     */
    public static boolean hasNotchInHuaWei(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // Loaded through the context's class loader; where the class is absent this throws
            // ClassNotFoundException and the result stays false.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The class object is passed as the receiver, so this call only succeeds for a static
            // method; a result that is not a Boolean fails the cast, lands in the generic catch
            // and leaves false.
            ret = (Boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("NotchSizeUtil", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("NotchSizeUtil", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("NotchSizeUtil", "hasNotchInScreen Exception");
        }
        return ret;
    }

    /**
     * 判断oppo刘海设备
     *
     * @param context
     * @return
     */
    public static boolean hasNotchInOpp(Context context) {
        boolean ret = false;
        try {
            ret = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            Log.e("NotchSizeUtil", "hasNotchInScreen Exception");
        }
        return ret;
    }

    /**
     * 判断vivo刘海屏幕
     *
     * @param context
     * @return
     */
    public static boolean hasNotchInScreenAtVoio(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("com.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (Boolean) get.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO);
        } catch (ClassNotFoundException e) {
            Log.e("NotchSizeUtil", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("NotchSizeUtil", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("NotchSizeUtil", "hasNotchInScreen Exception");
        }
        return ret;
    }
}
