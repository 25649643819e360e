/*
 * Thin wrappers over SPUtils that guard against a null Context before touching shared preferences.
 * With a null context, writes and removals are skipped without notice, and reads return the given
 * default, or null for the set and bean getters. Two of the read paths log the null case.
 * Otherwise each call passes its arguments straight through.
 */
package com.baidu.bcpoem.basic.data.sp;

import android.content.Context;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;

import java.util.Set;

public class CCSPUtil {
    public static void put(Context context, String key, Object object) {
        if (null == context) {
            return;
        }
        SPUtils.put(context, key, object);
    }

    /**
     * defaultObject comes back untouched when context is null, so the caller's cast on the result
     * must match the default's type.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        if (null == context) {
            Rlog.d("sputil", "context=null");
            return defaultObject;
        }
        return SPUtils.get(context, key, defaultObject);
    }

    /**
     * A statically typed Set<String> argument picks this overload over the Object one.
     */
    public static void put(Context context, String key, Set<String> sets) {
        if (null == context) {
            return;
        }
        SPUtils.put(context, key, sets);
    }

    /**
     * Returns null, not an empty set, when context is null.
     */
    public static Set<String> get(Context context, String key) {

        if (null == context) {
            Rlog.d("sputil", "context=null");
            return null;
        }

        return SPUtils.get(context, key);
    }


    public static void saveBeanToPreference(Context context, String key, Object bean) {
        if (null == context) {
            return;
        }
        SPUtils.saveBeanToPrefences(context, key, bean);
    }

    /**
     * Returns null on a null context; the caller casts the result to the bean type it saved.
     */
    public static Object getBeanFromPreferences(Context context, String key) {
        if (null == context) {
            return null;
        }
        return SPUtils.getBeanFromPrefences(context, key);
    }

    /**
     * remove String by key
     */
    public static void remove(Context context, String key) {
        if (null == context) {
            return;
        }
        SPUtils.remove(context, key);
    }
}
