/*
 * Connects ActiveLogListActivity to its inflated layout. The constructor looks up each required
 * view by id and assigns it to the matching field, and unbind sets those fields back to null. The
 * two are used as a pair: bind once after inflation, then unbind once.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.baidu.packagesdk.R;

public class ActiveLogListActivity_ViewBinding implements Unbinder
{
    public ActiveLogListActivity target;

    /**
     * findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
     * text names the field in that error.
     */
    public ActiveLogListActivity_ViewBinding(ActiveLogListActivity target, View source)
    {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_container, "field 'mXRefreshView'", XRefreshView.class);
        target.mTextHintView = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mTextHintView'", TextView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", ConstraintLayout.class);
        target.mBtnToPay = Utils.findRequiredViewAsType(source, R.id.btn_to_pay, "field 'mBtnToPay'", TextView.class);
    }

    @Override
    public void unbind()
    {
        // Copying to a local and clearing this.target before the fields makes a second unbind
        // throw instead of quietly running again.
        ActiveLogListActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mXRefreshView = null;
        target.mTextHintView = null;
        target.mLoadLayout = null;
        target.mBtnToPay = null;
    }
}
