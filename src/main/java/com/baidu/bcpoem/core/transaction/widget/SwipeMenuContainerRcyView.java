/*
 * Lets a screen ask whether any visible row is showing an open swipe menu. The public check loops
 * over the list's attached children, and the private helper searches each child recursively, so a
 * SwipeMenuLayout nested at any depth inside a row is found.
 */
package com.baidu.bcpoem.core.transaction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.base.widget.swipemenu.SwipeMenuLayout;

/** A list whose rows have swipe menus; it can tell whether one of them is open. */
public class SwipeMenuContainerRcyView extends RecyclerView {
    public SwipeMenuContainerRcyView(Context context) {
        super(context);
    }

    public SwipeMenuContainerRcyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only rows attached to the RecyclerView are checked, so recycled rows that are off screen are
     * never looked at.
     */
    public boolean hasOpenMenu() {
        for (int i = 0; i < getChildCount(); i++) {
            if (hasOpenMenu(getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * Depth-first, and it stops at the first open menu. If the view is also a ViewGroup, its
     * children are searched even when its own menu is closed.
     */
    private static boolean hasOpenMenu(View view) {
        if (view instanceof SwipeMenuLayout && ((SwipeMenuLayout) view).isMenuOpen()) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasOpenMenu(group.getChildAt(i))) return true;
            }
        }
        return false;
    }
}
