/*
 * A RecyclerView whose finger scrolling can be switched off. While scrollable is false, both the
 * intercept and the touch callbacks return false without calling the RecyclerView versions, so
 * drags neither scroll the list nor get claimed from its children. Scrolling started from code is
 * not affected.
 */
package com.brivitor.sdk.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 不能触屏滚动的RecyclerView
 *
 */
public class NoTouchRecyclerView extends RecyclerView {

    /**
     * Starts true, so the view behaves as a plain RecyclerView until setScrollable(false) is
     * called.
     */
    private boolean scrollable = true;

    public NoTouchRecyclerView(Context context) {
        super(context);
    }

    public NoTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setScrollable(boolean scrollable){
        this.scrollable = scrollable;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !scrollable ?
                false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !scrollable ?
                false : super.onTouchEvent(e);
    }

}
