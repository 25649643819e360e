/*
 * Static helpers for activity UI. Three pass straight through to library utilities: hiding the
 * keyboard, debouncing clicks and reading the status bar height. One measures the window itself to
 * tell whether the keyboard is up.
 */
package com.baidu.bcpoem.base.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;

public class UIUtils {
    public static void hideActivitySoftInput(Activity activity) {
        InputMethodUtil.hideActivitySoftInput(activity);
    }

    /** Whether the soft keyboard covers part of the window (more than a fifth of the screen). */
    public static boolean isSoftShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        int screenHeight = decor.getHeight();
        // Before layout the decor height is 0, so the result is false. Example: a height of 2000
        // with visible bottom 1500 leaves 500 hidden, which is above 400, so the result is true.
        return screenHeight > 0 && screenHeight - rect.bottom > screenHeight / 5;
    }

    public static boolean isFastDoubleClick() {
        return ClickUtil.isFastDoubleClick();
    }

    public static int getStatusBarHeight(Activity activity) {
        return DisplayUtil.getStatusBarHeight(activity);
    }
}
