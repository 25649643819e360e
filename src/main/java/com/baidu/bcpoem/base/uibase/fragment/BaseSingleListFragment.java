/*
 * Base fragment for one pull-to-refresh list with a load/failure overlay and a hint text.
 * inflateView sets the list to a vertical layout, installs the gif header and enables auto
 * refresh. It also routes every pull refresh to onDataRefresh, which asks the subclass for page 1
 * with 50 items through getDataFromServer. The subclass then reports the result with
 * setGoneProgress, which shows the list, or setLoadFailure, which shows the overlay with a hint.
 * mPageData starts as an empty list for the subclass to fill.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.manager.WrapContentLinearLayoutManager;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.widget.CustomGifHeader;
import com.baidu.bcpoem.base.widget.DividerItemDecoration;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.baidu.bcpoem.base.uibase.fragment
 * @ClassName: BaseSingleListFragment
 */
public abstract class BaseSingleListFragment<T,P extends AbsPresenter> extends BaseMvpFragment<P> {

    @BindView(R2.id.list)
    protected RecyclerView mRecyclerView;
    @BindView(R2.id.x_refresh_container)
    protected XRefreshView mXRefreshView;
    @BindView(R2.id.load_layout)
    protected RelativeLayout mLoadLayout;
    @BindView(R2.id.text_hint)
    protected TextView mTextHintView;

    /**
     * Null until inflateView runs, which replaces it with a fresh empty list on every call.
     */
    protected List<T> mPageData;



    @Override
    protected int getContentLayoutId() {
        // The binding requires the ids list, x_refresh_container, load_layout and text_hint, so
        // this layout must contain all four.
        return R.layout.base_fragment_single_list_pull;
    }

    @Override
    public void inflateView(View mRootView) {
        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        CustomGifHeader customGifHeader = new CustomGifHeader(getActivity());
        mXRefreshView.setCustomHeaderView(customGifHeader);
        this.mXRefreshView.setAutoRefresh(true);
        this.mXRefreshView.setMoveForHorizontal(true);

        mPageData = new ArrayList<>();
        // No divider by default; a subclass can override initWidgets or call it with true to add
        // one.
        initWidgets(false);

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                onDataRefresh();
            }
        });
    }

    /**
     * A null argument throws NullPointerException here, because the Boolean is unboxed in the if
     * test.
     */
    protected void initWidgets(Boolean isHaveDivider) {
        if (isHaveDivider){
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        }
    }


    /**
     * Only hides the overlay; the list's visibility is left as it was.
     */
    public void setLoading(){
        if (mLoadLayout != null) {
            mLoadLayout.setVisibility(View.GONE);
        }

    }

    public void setGoneProgress(){
        if (mLoadLayout != null) {
            mLoadLayout.setVisibility(View.GONE);
            // Returning false lets touches pass through the hidden overlay.
            mLoadLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void setLoadFailure(String hint){
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
        if (mLoadLayout != null) {
            mLoadLayout.setVisibility(View.VISIBLE);
            // Returning true makes the visible failure overlay consume touches, so they do not
            // reach the list area beneath it.
            mLoadLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        if (mTextHintView != null) {
            mTextHintView.setText(hint);
        }
    }
    public void onDataRefresh(){
        setLoading();
        // Every refresh, pull-down or not, restarts at page 1 with a count of 50.
        getDataFromServer(1, 50);
    }

    public abstract void getDataFromServer(int page, int count);

}
