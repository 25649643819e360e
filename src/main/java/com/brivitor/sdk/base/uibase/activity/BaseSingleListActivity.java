/*
 * List screen built on BaseLayoutActivity that gets its views through ButterKnife bindings instead
 * of findViewById. The presenter is managed here directly: created and attached after the base
 * setup, then detached and cleared on destroy. The recycler and refresh container are configured
 * the same way as in the MVP list base, with a GIF header and refresh callbacks routed to
 * onDataRefresh.
 */
package com.brivitor.sdk.base.uibase.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.b.WrapContentLinearLayoutManager;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.uibase.mvp.MvpView;
import com.brivitor.sdk.base.widget.CustomGifHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有数据加载的界面,刷新加载
 */
public abstract class BaseSingleListActivity<T, P extends AbsPresenter> extends BaseLayoutActivity implements MvpView<P> {
    /**
     * These fields are filled by ButterKnife.bind inside super.onCreate. The ids must exist in the
     * content view at that point, usually in the main view inflated into the container.
     */
    @BindView(R2.id.x_refresh_container) protected XRefreshView mXRefreshView;
    @BindView(R2.id.list) protected RecyclerView mRecyclerView;
    protected List<T> dataList;
    @BindView(R2.id.load_layout)
    protected RelativeLayout mLoadLayout;
    @BindView(R2.id.iv_hint)
    protected ImageView mIvHint;
    @BindView(R2.id.text_hint)
    protected TextView mTextHintView;

    protected P mPresenter;

    protected abstract P initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached only after the bound views exist, so it can use them from
        // attachView onward.
        this.mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.initContext(this);
        }

        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        // mContext was set to this activity by BaseActivity.onCreate.
        CustomGifHeader header = new CustomGifHeader(mContext);
        mXRefreshView.setCustomHeaderView(header);
        mXRefreshView.setAutoRefresh(true);
        mXRefreshView.setMoveForHorizontal(true);
        dataList = new ArrayList<>();
        // Every refresh callback, whether it comes from pulling down or not, leads to
        // onDataRefresh.
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                onDataRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        this.mPresenter = null;
    }

    /**
     * This is final and only hides the loading layout, which must have been bound.
     */
    public final void onDataRefresh() {
        mLoadLayout.setVisibility(View.GONE);
    }

}
