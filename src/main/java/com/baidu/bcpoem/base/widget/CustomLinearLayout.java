/*
 * RelativeLayout that applies only the bottom system window inset, such as a navigation bar. On
 * API 19 and later it zeroes the other three sides in both the legacy Rect path and the
 * WindowInsets path.
 */
package com.baidu.bcpoem.base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 * 只适配底部的系统窗口内边距（虚拟按键），忽略左、上、右三边
 */
public class CustomLinearLayout extends RelativeLayout
{
    public CustomLinearLayout(Context context)
    {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets)
    {
        // Edits the passed Rect in place before the default handling uses it. Below API 19 all
        // four sides pass through.
        if (Build.VERSION.SDK_INT >= 19) {
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets)
    {
        if (Build.VERSION.SDK_INT >= 19) {
            // WindowInsets cannot be changed in place, so a copy keeping only the bottom inset is
            // handed to the default handling.
            insets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
            return super.onApplyWindowInsets(insets);
        } else {
            // Below API 19 the insets are returned unchanged and the default handling is skipped.
            return insets;
        }
    }
}
