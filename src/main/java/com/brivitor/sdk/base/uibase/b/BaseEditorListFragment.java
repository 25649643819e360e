/*
 * Abstract MVP fragment base for a list screen with a delete button. It only declares the views
 * its binding class fills from the layout: delete button, recycler list, refresh container, hint
 * text and loading overlay. Subclass layouts must therefore contain all five ids.
 */
package com.brivitor.sdk.base.uibase.b;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;

/**
 * 带有编辑器的列表的fragment
 *
 */

public abstract class BaseEditorListFragment<T, P extends AbsPresenter> extends BaseMvpFragment<P> {


    @BindView(R2.id.btn_delete)
    protected Button mBtnDelete;

    @BindView(R2.id.list)
    protected RecyclerView mRecyclerView;

    @BindView(R2.id.x_refresh_container)
    protected XRefreshView mXRefreshView;

    @BindView(R2.id.text_hint)
    protected TextView mTextHintView;

    @BindView(R2.id.load_layout)
    protected RelativeLayout mLoadLayout;

}
