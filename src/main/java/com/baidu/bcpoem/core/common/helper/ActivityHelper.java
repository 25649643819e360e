/*
 * Hides the soft keyboard of a closing screen through InputMethodUtil; a null activity is ignored.
 */
package com.baidu.bcpoem.core.common.helper;

import android.app.Activity;

import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;

/** Steps before a screen closes: the soft keyboard goes away. */
public class ActivityHelper {
    public static void onClose(Activity activity) {
        if (activity != null) InputMethodUtil.hideActivitySoftInput(activity);
    }
}
