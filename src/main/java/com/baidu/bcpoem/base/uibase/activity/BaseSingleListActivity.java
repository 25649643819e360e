/*
 * Provides the same pull-to-refresh list inside the base layout instead of a separate content
 * view. getMainViewLayoutId makes BaseLayoutActivity.addMainView inflate
 * base_fragment_single_list_pull into the container, and BaseActivity then binds the @BindView
 * fields, so they are set before this onCreate body runs. Because it does not extend
 * BaseMvpActivity, it creates and attaches the presenter itself. It then configures the list and
 * refresh header and sends each pull to getDataFromServer(1, 50). Results are shown with
 * setGoneProgress or a setLoadFailure overload.
 */
package com.baidu.bcpoem.base.uibase.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.base.uibase.manager.WrapContentLinearLayoutManager;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.base.widget.CustomGifHeader;
import com.baidu.bcpoem.base.widget.DividerItemDecoration;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <h3>简述</h3> 不包含自定义头部的公共列表样式界面
 * 包含 列表 RecyclerView 加载状态或取数据异常显示 loadLayout
 * <p>
 */
public abstract class BaseSingleListActivity<T, P extends AbsPresenter> extends BaseLayoutActivity implements IBaseView<P> {
    @BindView(R.id.x_refresh_container)
    protected XRefreshView mXRefreshView;
    @BindView(R.id.list)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.load_layout)
    protected RelativeLayout mLoadLayout;
    @BindView(R.id.text_hint)
    protected TextView mTextHintView;
    @BindView(R.id.iv_hint)
    protected ImageView mIvHint;
    /**
     * Created empty only after the presenter exists, so presenter setup must not rely on it.
     */
    protected List<T> mPageData;

    protected P mPresenter;


    @Override
    public int getMainViewLayoutId() {
        // A subclass that overrides this must keep all five bound ids in its layout, because
        // binding requires each of them.
        return R.layout.base_fragment_single_list_pull;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPresenter(initPresenter());
        // Binding requires every bound id, so these views exist by the time onCreate gets here.
        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        CustomGifHeader header = new CustomGifHeader(mContext);
        mXRefreshView.setCustomHeaderView(header);
        mXRefreshView.setAutoRefresh(true);
        mXRefreshView.setMoveForHorizontal(true);

        // 下拉刷新监听事件
        mPageData = new ArrayList<>();
        initWidgets(false);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            public void onRefresh(boolean isPullDown) {
                onDataRefresh();
            }
        });
    }

    @Override
    public void setPresenter(P mPresenter) {
        this.mPresenter = initPresenter();
        if (this.mPresenter != null) {
            // A null presenter from initPresenter leaves mPresenter null and skips attaching.
            this.mPresenter.attachView(this);
            this.mPresenter.initContext(this);
        }
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void endLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, which has already removed this activity from
        // ActivityStackMgr.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mPresenter = null;
    }

    public void openDialog(BaseMvpFragment fragment, BaseDialog baseDialog, Bundle data) {
        FragmentUtil.openDialog(fragment, baseDialog, data);
    }


    protected void initWidgets(Boolean isAnimator) {
        if (isAnimator) {
            // 1: 纵向分割线
            mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        }
    }

    public void setLoading() {
        // Only hides the load layout and leaves the list's visibility unchanged.
        mLoadLayout.setVisibility(View.GONE);

    }

    /**
     * 隐藏加载框
     */
    public void setGoneProgress() {
        if (mLoadLayout != null) {
            mLoadLayout.setVisibility(View.GONE);
            // Returning false undoes the touch blocking set by setLoadFailure.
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

    /**
     * 加载失败
     */
    public void setLoadFailure(String msg, @DrawableRes int imageRes) {
        setLoadFailure(msg);
        // With imageRes 0 only the text is set, and an image shown by an earlier call stays
        // visible.
        if (imageRes != 0 && mIvHint != null) {
            mIvHint.setVisibility(View.VISIBLE);
            mIvHint.setImageResource(imageRes);
        }

    }

    /**
     * 加载失败
     */
    public void setLoadFailure(String msg) {
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
        if(mLoadLayout!=null) {
            mLoadLayout.setVisibility(View.VISIBLE);
            // Returning true consumes touches on the failure panel, so the list area beneath
            // receives none.
            mLoadLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        if (mTextHintView != null) {
            mTextHintView.setText(msg);
        }
    }

    /**
     * 下拉刷新数据
     */
    public void onDataRefresh() {
        setLoading();
        // Example: each pull asks for page 1 with pageSize 50.
        getDataFromServer(1, 50);
    }

    protected abstract P initPresenter();

    /**
     * 下拉刷新时回调,更新页码重置为1,初始化数据
     */
    public abstract void getDataFromServer(int page, int pageSize);


}
