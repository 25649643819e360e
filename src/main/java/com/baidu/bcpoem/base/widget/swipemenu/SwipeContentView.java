/*
 * Adds nothing to FrameLayout beyond its two standard constructors, so both creation in code and
 * inflation from XML work.
 */
package com.baidu.bcpoem.base.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The content part of a SwipeMenuLayout (the menus slide out beside it). */
public class SwipeContentView extends FrameLayout {
    public SwipeContentView(Context context) {
        super(context);
    }

    public SwipeContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
