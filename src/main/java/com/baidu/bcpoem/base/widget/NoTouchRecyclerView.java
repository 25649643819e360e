/*
 * RecyclerView whose touch handling can be switched off with setScrollable. Scrolling from code is
 * unaffected, because only the two touch methods change.
 */
package com.baidu.bcpoem.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView whose scrolling can be switched off. */
public class NoTouchRecyclerView extends RecyclerView {
    private boolean scrollable = true;

    public NoTouchRecyclerView(Context context) {
        super(context);
    }

    public NoTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When scrolling is off, the list never intercepts touches, so its children still receive
        // them.
        return scrollable && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When scrolling is off, events are not consumed and super is never called, so dragging
        // does not scroll the list.
        return scrollable && super.onTouchEvent(e);
    }
}
