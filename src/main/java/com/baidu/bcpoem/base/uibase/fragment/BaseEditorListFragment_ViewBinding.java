/*
 * Connects BaseEditorListFragment's five @BindView fields to views under a given root and later
 * clears them. The constructor looks up each id in source and casts it to the field's type. unbind
 * nulls the fields so the fragment stops holding the views, and it can run only once per binding
 * object.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.baidu.packagesdk.R;

public class BaseEditorListFragment_ViewBinding implements Unbinder {
    private BaseEditorListFragment target;

    public BaseEditorListFragment_ViewBinding(BaseEditorListFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has a different type, and names the field in the
        // message.
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_container, "field 'mXRefreshView'", XRefreshView.class);
        target.mTextHintView = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mTextHintView'", TextView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BaseEditorListFragment target = this.target;
        // target was cleared by the first unbind, so a second call fails loudly instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnDelete = null;
        target.mRecyclerView = null;
        target.mXRefreshView = null;
        target.mTextHintView = null;
        target.mLoadLayout = null;
    }
}
