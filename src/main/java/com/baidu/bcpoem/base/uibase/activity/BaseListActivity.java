/*
 * Builds a pull-to-refresh list screen on the MVP base. super.onCreate has already created the
 * presenter when this class sets its own content view (getLayoutId, or base_activity_list when
 * that returns 0), looks up the refresh container, list, load layout and hint text, and configures
 * them. Each pull calls onDataRefresh, which hides the load layout and asks the subclass for page
 * 1 of 50 items. The subclass then reports results through setGoneProgress or setLoadFailure.
 */
package com.baidu.bcpoem.base.uibase.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.manager.WrapContentLinearLayoutManager;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.widget.CustomGifHeader;
import com.baidu.bcpoem.base.widget.DividerItemDecoration;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <h3>简述</h3> 不包含自定义头部的公共列表样式界面
 * 包含 列表 RecyclerView 加载状态或取数据异常显示 loadLayout
 * <p>
 */
public abstract class BaseListActivity<T, P extends AbsPresenter> extends BaseMvpActivity<P> {
    protected XRefreshView mXRefreshView;
    protected RecyclerView mRecyclerView;
    protected RelativeLayout mLoadLayout;
    protected TextView mTextHintView;
    /**
     * Created empty only after the presenter exists, so initPresenter and attachView must not rely
     * on it.
     */
    protected List<T> mPageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The chosen layout must contain x_refresh_container, list, load_layout and text_hint,
        // because the refresh view and load views are used without null checks.
        if (getLayoutId() == 0) {
            setContentView(R.layout.base_activity_list);
        } else {
            setContentView(getLayoutId());
        }
        mXRefreshView = (XRefreshView) findViewById(R.id.x_refresh_container);
        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        mRecyclerView.setHasFixedSize(true);
        mLoadLayout = (RelativeLayout) findViewById(R.id.load_layout);
        mTextHintView = (TextView) findViewById(R.id.text_hint);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        CustomGifHeader header = new CustomGifHeader(this);
        mXRefreshView.setCustomHeaderView(header);
        mXRefreshView.setAutoRefresh(true);
        mXRefreshView.setMoveForHorizontal(true);

        // 下拉刷新监听事件
        mPageData = new ArrayList<>();
        // With false, no divider decoration is added.
        initWidgets(false);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            public void onRefresh(boolean isPullDown) {
                onDataRefresh();
            }
        });
    }



    protected abstract int getLayoutId();

    protected void initWidgets(Boolean isAnimator) {
        if (isAnimator) {
            // 1: 纵向分割线
            mRecyclerView.addItemDecoration(new DividerItemDecoration(BaseListActivity.this, 1));
        }
    }

    public void setLoading() {
        mLoadLayout.setVisibility(View.GONE);

    }

    /**
     * 隐藏加载框
     */
    public void setGoneProgress() {
        mLoadLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Returning false lets touches on the hidden load layout pass through, which undoes the
        // blocking set in setLoadFailure.
        mLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * 加载失败
     */
    public void setLoadFailure(String msg) {
        mRecyclerView.setVisibility(View.GONE);
        mLoadLayout.setVisibility(View.VISIBLE);
        mTextHintView.setText(msg);
        // Returning true consumes touches on the failure panel so they do not reach views beneath
        // it.
        mLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 下拉刷新数据
     */
    public void onDataRefresh() {
        setLoading();
        // Example: every pull asks for page 1 with pageSize 50.
        getDataFromServer(1, 50);
    }

    /**
     * 下拉刷新时回调,更新页码重置为1,初始化数据
     */
    public abstract void getDataFromServer(int page, int pageSize);


}
