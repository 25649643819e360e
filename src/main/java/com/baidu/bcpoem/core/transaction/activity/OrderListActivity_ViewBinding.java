/*
 * Sets the three view fields of an OrderListActivity from the given root view, and clears them
 * again on unbind.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.core.transaction.widget.SwipeMenuContainerRcyView;
import com.baidu.packagesdk.R;

/**
 * Binds the order list's view fields (the list is the host's field) to views in the source layout;
 * every lookup is required and fails if the id is missing.
 */
public class OrderListActivity_ViewBinding implements Unbinder
{
    public OrderListActivity target;

    public OrderListActivity_ViewBinding(OrderListActivity target, View source)
    {
        this.target = target;

        // The list is looked up as a SwipeMenuContainerRcyView, so the view at R.id.list must be
        // of that type or the lookup fails.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", SwipeMenuContainerRcyView.class);
        target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_container, "field 'mXRefreshView'", XRefreshView.class);
        target.mTextHintView = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mTextHintView'", TextView.class);
    }

    @Override
    public void unbind()
    {
        // unbind works once. A second call finds target already null and throws. Nulling the
        // fields releases the views from the activity.
        OrderListActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mXRefreshView = null;
        target.mTextHintView = null;
    }
}
