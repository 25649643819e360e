/*
 * Vertical LinearLayoutManager that catches certain exceptions raised inside RecyclerView layout
 * and scrolling, logs them with LogUtil.p and carries on instead of crashing the app.
 */
package com.brivitor.sdk.base.uibase.b;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * Four-argument form used when the manager is named in a layout XML attribute.
     */
    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WrapContentLinearLayoutManager(Context context) {
        // Vertical orientation with reverseLayout false, so items run top to bottom.
        super(context, LinearLayoutManager.VERTICAL,false);
    }
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //捕获RecyclerView内部异常，避免崩溃
        try {
            // Only IndexOutOfBoundsException and NullPointerException are swallowed; any other
            // exception still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            LogUtil.p(e.getMessage());
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        //捕获RecyclerView内部异常，避免崩溃
        int res = 0;
        try {
            // If super throws, res keeps 0 and the RecyclerView treats the scroll as moving no
            // pixels.
            res = super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.p(e.getMessage());
            e.printStackTrace();
        }
        return res;
    }

    //捕获RecyclerView内部异常，避免崩溃
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int res = 0;
        try {
            // Here only IndexOutOfBoundsException is caught, unlike onLayoutChildren.
            res = super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.p(e.getMessage());
        }

        // Reports 0 pixels scrolled horizontally only when the scroll fails.
        return res;
    }
}
