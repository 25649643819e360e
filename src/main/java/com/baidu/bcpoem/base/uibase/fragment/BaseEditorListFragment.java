/*
 * Base for list screens with pull-to-refresh and one action button below the list. inflateView
 * sets up the RecyclerView, the refresh header and the button. A refresh calls onDataRefresh,
 * which hides the prompt layout and asks the subclass's getDataFromServer for data. The subclass
 * then reports back through setGoneProgress, which shows the list, or setLoadFailure, which shows
 * a message in its place. The @BindView fields are filled by the matching _ViewBinding class.
 * inflateView uses mXRefreshView and mBtnDelete unchecked, so binding must happen first.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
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
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持编辑功能的列表页面，底部集成了编辑按钮
 */
public abstract class BaseEditorListFragment<T, P extends AbsPresenter> extends BaseMvpFragment<P> {

    @BindView(R.id.btn_delete)
    protected Button mBtnDelete;

    @BindView(R.id.list)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.x_refresh_container)
    protected XRefreshView mXRefreshView;
    @BindView(R.id.load_layout)
    protected RelativeLayout mLoadLayout;
    @BindView(R.id.text_hint)
    protected TextView mTextHintView;

    /**
     * Created empty each time inflateView runs. This class never reads or fills it, so holding
     * page items is up to subclasses.
     */
    protected List<T> mPageData;

    /**
     * onDataRefresh calls this with type 1 and pageNo 50.
     */
    protected abstract void getDataFromServer(final int type, int pageNo);

    @Override
    protected int getContentLayoutId() {
        return R.layout.base_fragment_editor_list;
    }

    @Override
    public void inflateView(View view) {
        if (null != mRecyclerView) {
            // set LayoutManager
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        CustomGifHeader header = new CustomGifHeader(getActivity());
        mXRefreshView.setCustomHeaderView(header);
        mXRefreshView.setAutoRefresh(true);
        mXRefreshView.setMoveForHorizontal(true);

        mPageData = new ArrayList<>();

        // Passing false adds no divider. Subclasses override this or call it again with true.
        initWidgets(false);

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                onDataRefresh();
            }
        });

        // The label comes from the subclass. Clicks that ClickUtil flags as fast repeats never
        // reach function().
        mBtnDelete.setText(functionName());
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                function();
            }
        });
    }

    /**
     * Boxed Boolean: passing null throws NullPointerException when it is unboxed in the if.
     */
    protected void initWidgets(Boolean showDivider) {
        if (showDivider) {
            if (null != mRecyclerView) {
                // Each call with true adds another decoration, so repeated calls stack dividers.
                mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
            }
        }
    }

    /***
     * 加载中，隐藏提示布局
     */
    public void setLoading() {
        if (null != mLoadLayout) {
            mLoadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 结束加载，显示RecyclerView
     */
    public void setGoneProgress() {
        if (null != mRecyclerView) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        if (null != mLoadLayout) {
            mLoadLayout.setVisibility(View.GONE);
            // Returning false leaves touches unconsumed. This replaces the blocking listener that
            // setLoadFailure may have installed.
            mLoadLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
    }

    /**
     * 显示获取列表载入失败提示
     * @param msg 入参
     */
    public void setLoadFailure(String msg) {
        if (null != mRecyclerView) {
            mRecyclerView.setVisibility(View.GONE);
        }

        if (null != mTextHintView) {
            mTextHintView.setText(msg);
        }

        if (null != mLoadLayout) {
            mLoadLayout.setVisibility(View.VISIBLE);
            // Returning true consumes every touch on the prompt, so taps stop there instead of
            // reaching views beneath it.
            mLoadLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * 底部编辑功能名称
     */
    protected abstract String functionName();

    /**
     * 底部编辑功能实现
     */
    protected abstract void function();

    /**
     * 列表数据刷新
     */
    public void onDataRefresh() {
        // Hides any earlier failure prompt before requesting. It does not show the list again;
        // that is left to setGoneProgress.
        setLoading();
        getDataFromServer(1, 50);
    }
}
