/*
 * Plain FrameLayout subclass whose type marks the child that SwipeMenuLayout lays out over its
 * full size and slides aside to reveal the menus.
 */
package com.brivitor.sdk.base.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeContentView extends FrameLayout {
    public SwipeContentView(Context context) {
        super(context);
    }

    public SwipeContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
