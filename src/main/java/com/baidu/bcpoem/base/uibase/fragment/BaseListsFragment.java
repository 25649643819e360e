/*
 * Base for pull-to-refresh list screens whose layout ids are chosen by subclasses. inflateView
 * looks up the refresh container, list, prompt layout and prompt text through the four id getters
 * on mRootView. It then configures the list and refresh header and hands control to the subclass's
 * initView. Each refresh calls getDataFromServer, and the subclass reports the outcome with
 * setGoneProgress or setLoadFailure, which swap between the list and the prompt.
 */
package com.baidu.bcpoem.base.uibase.fragment;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象数据列表页面
 */
public abstract class BaseListsFragment<T, P extends AbsPresenter> extends BaseMvpFragment<P> {
    //刷新View
    protected XRefreshView mXRefreshView;
    //列表View
    protected RecyclerView mRecyclerView;
    //提示信息看布局
    protected RelativeLayout mPromptView;
    //提示信息View
    protected TextView mPromptText;

    protected List<T> mPageData;

    protected abstract void getDataFromServer();

    public abstract int getRefreshContainerId();

    public abstract int getListId();

    public abstract int getLoadLayoutId();

    public abstract int getTextHintId();

    protected abstract void initView(View view);

    @Override
    public void inflateView(View view) {
        // Lookups use mRootView, not the view parameter, so mRootView must already be set. A wrong
        // id yields null, and mXRefreshView is used below without a check.
        mXRefreshView = mRootView.findViewById(getRefreshContainerId());
        mRecyclerView = mRootView.findViewById(getListId());
        mPromptView = mRootView.findViewById(getLoadLayoutId());
        mPromptText = mRootView.findViewById(getTextHintId());

        if (null != mRecyclerView) {
            // set LayoutManager
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        CustomGifHeader header = new CustomGifHeader(getActivity());
        mXRefreshView.setCustomHeaderView(header);
        mXRefreshView.setAutoRefresh(true);
        mXRefreshView.setMoveForHorizontal(true);

        // A fresh empty list that this class never reads; subclasses fill and use it.
        mPageData = new ArrayList<>();

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                onDataRefresh();
            }
        });
        initWidgets(false);
        // Runs last, so subclass setup sees every field looked up and the list already configured.
        initView(mRootView);
    }

    public void setLoading() {
        if (null != mPromptView) {
            mPromptView.setVisibility(View.GONE);
        }
    }

    public void setGoneProgress() {
        // Both views are required. If either lookup returned null nothing changes, whereas
        // setLoadFailure can still hide the list without the prompt present.
        if (null != mRecyclerView && null != mPromptView) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mPromptView.setVisibility(View.GONE);
            mPromptView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
    }

    /**
     * Sets the message, shows the prompt in place of the list and blocks touches.
     */
    public void setLoadFailure(String msg) {
        // Without the prompt layout and its text view, the message is dropped and the list stays
        // as it was.
        if (null != mPromptView && null != mPromptText) {
            mPromptText.setText(msg);
            if (null != mRecyclerView) {
                mRecyclerView.setVisibility(View.GONE);
            }
            mPromptView.setVisibility(View.VISIBLE);
            mPromptView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    protected void initWidgets(Boolean showDivider) {
        if (showDivider) {
            // getActivity() is dereferenced, so calling this with true while detached throws
            // NullPointerException.
            if (null != mRecyclerView && !getActivity().isFinishing()) {
                mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
            }
        }
    }

    /**
     * Unlike BaseEditorListFragment, this does not hide the prompt before requesting.
     */
    public void onDataRefresh() {
        getDataFromServer();
    }

}
