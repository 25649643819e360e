/*
 * A ListView that can keep its touches from its parent and from an attached XRefreshView, and that
 * measures to the full height of its rows (or up to maxHeight) instead of scrolling inside a fixed
 * box. The parent is asked not to intercept on press and again on each move, and the refresh view
 * is released on up or cancel.
 */
package com.baidu.bcpoem.core.transaction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;

public class GoodMenusListView extends ListView {
    public int maxHeight = -1;
    public boolean disallowParentIntercept = false;
    public XRefreshView refreshView = null;
    public GoodMenusListView(Context context) {
        super(context);
    }

    public GoodMenusListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodMenusListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 通知父view不要拦截我的事件，自己处理
                if (disallowParentIntercept) {
                    // On press the parent is asked only when a refresh view is attached, whereas
                    // each move asks the parent whenever the flag is on.
                    if (null != refreshView) {
                        refreshView.disallowInterceptTouchEvent(true);
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // disallowParentIntercept为true时，阻止父View拦截滑动事件
                if (disallowParentIntercept) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 释放父View的手，让他自己玩去
                if (null != refreshView) {
                    refreshView.disallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * ListView是个滚动view，在根据child来判断大小的时候就会发生异常，所以需要根据高度来做测量
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec;
        // maxHeight caps the height only while disallowParentIntercept is on; with the default of
        // -1 or the flag off, the list asks for as much room as its rows need.
        if (maxHeight > 0 && disallowParentIntercept) {
            expandSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } else {
            // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
            // bits carry the mode.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setXRefreshView(XRefreshView view) {
        refreshView = view;
    }
}
