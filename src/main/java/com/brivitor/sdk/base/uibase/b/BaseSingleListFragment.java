/*
 * Abstract MVP fragment base for a single-list screen. It declares the list, pull-to-refresh
 * container, hint text and loading overlay that its binding class assigns from the layout, so
 * subclass layouts must contain those four ids.
 */
package com.brivitor.sdk.base.uibase.b;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;

/**
 * 单列表Fragment
 *
 */

public abstract class BaseSingleListFragment<T, P extends AbsPresenter> extends BaseMvpFragment<P> {

    @BindView(R2.id.list)
    protected RecyclerView mRecyclerView;

    @BindView(R2.id.x_refresh_container)
    protected XRefreshView mXRefreshView;

    @BindView(R2.id.text_hint)
    protected TextView mTextHintView;

    @BindView(R2.id.load_layout)
    protected RelativeLayout mLoadLayout;
}
