/*
 * Wraps LinearLayoutManager.onLayoutChildren so that an IndexOutOfBoundsException during a layout
 * pass is logged instead of crashing the app. Every other exception still propagates. The two
 * constructors only pass their arguments through to LinearLayoutManager.
 */
package com.baidu.bcpoem.base.uibase.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

/**
 * LinearLayoutManager that survives the "Inconsistency detected" crash when data changes during a
 * layout pass (the pass is dropped; the next notify lays out again).
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Logged at debug level with the exception message only, so the stack trace is lost.
            Rlog.d("WrapContentLinearLayoutManager", "layout dropped: " + e.getMessage());
        }
    }
}
