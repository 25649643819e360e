/*
 * List screen on top of the MVP activity. After the base setup it sets its own content view,
 * either the subclass layout or a default list layout when getLayoutId returns 0, and finds the
 * refresh container, recycler view and loading hint views. The recycler gets a linear layout
 * manager and default animator, and the refresh view gets a GIF header. Each refresh callback goes
 * to onDataRefresh, which hides the loading layout. dataList starts empty for subclasses to fill.
 */
package com.brivitor.sdk.base.uibase.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.b.WrapContentLinearLayoutManager;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.widget.CustomGifHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有数据加载的界面,刷新加载
 */
public abstract class BaseListActivity<T, P extends AbsPresenter> extends BaseMvpActivity<P> {


    protected XRefreshView mXRefreshView;

    protected RecyclerView mRecyclerView;

    protected List<T> dataList;

    protected RelativeLayout mLoadLayout;
    protected TextView mTextHintView;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the content view set here replaces the one set by
        // BaseActivity.
        if (getLayoutId() == 0) {
            setContentView(R.layout.base_activity_list);
        } else {
            setContentView(getLayoutId());
        }
        mXRefreshView = (XRefreshView) findViewById(R.id.x_refresh_container);
        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        // The recycler id must exist in the chosen layout, since this call runs before the null
        // check below.
        mRecyclerView.setHasFixedSize(true);

        mLoadLayout = (RelativeLayout) findViewById(R.id.load_layout);
        mTextHintView = findViewById(R.id.text_hint);

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        // The refresh container must exist in the layout for the header and listener setup to
        // succeed.
        CustomGifHeader header = new CustomGifHeader(this);
        mXRefreshView.setCustomHeaderView(header);
        mXRefreshView.setAutoRefresh(true);
        mXRefreshView.setMoveForHorizontal(true);
        dataList = new ArrayList<>();
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                onDataRefresh();
            }
        });
    }

    /**
     * This is final, so a pull to refresh only hides the loading layout here. It needs load_layout
     * to be present in the layout.
     */
    public final void onDataRefresh() {
        mLoadLayout.setVisibility(View.GONE);
    }
}
