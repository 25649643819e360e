/*
 * Footer item at the end of the pad list that shows the load-more state: a spinner while loading,
 * an end notice, or a tap-to-retry hint that calls loadNextPager. The status comes from the
 * constructor or setLoadStatus, and updateFooterState applies it from initItemViews, onSetViews
 * and setLoadStatus. Because updateFooterState skips the update until all three views are bound, a
 * status set early is stored and shown on the next call once binding has happened.
 */
package com.brivitor.sdk.device.biz.padgrid;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.adapter.AdapterItem;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.libcommon.listener.SafeClickListener;

public class PadLoadingItem implements AdapterItem<PadBean> {
    /**
     * Expected to be one of LOAD_MORE_START, LOAD_MORE_END or LOAD_MORE_FAIL; any other value
     * leaves the footer views as they were.
     */
    private int mLoadStatus;
    private LoadMoreListener loadListener;
    @BindView(R2.id.footer_content)
    public RelativeLayout mFooterContentLayout;
    @BindView(R2.id.loading_Bar)
    public ProgressBar mLoadingBar;
    @BindView(R2.id.tv_load_hint)
    public TextView mTvLoadHint;

    public PadLoadingItem(int loadStatus, LoadMoreListener loadMoreListener) {
        this.mLoadStatus = loadStatus;
        this.loadListener = loadMoreListener;
    }

    /**
     * Safe to call before the views are bound, because the status is kept and applied later.
     */
    public void setLoadStatus(final int loadStatus) {
        this.mLoadStatus = loadStatus;
        updateFooterState();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.basic_footer_refresh;
    }

    @Override
    public void initItemViews(View view) {
        updateFooterState();
    }

    @Override
    public void onSetViews() {
        updateFooterState();
    }

    /**
     * 更新加载状态
     */
    private void updateFooterState() {
        // Views are null until binding fills them, so the update is skipped rather than throwing.
        if (mLoadingBar == null || mTvLoadHint == null || mFooterContentLayout == null) {
            return;
        }

        if (mLoadStatus == PadLoadingItem.LOAD_MORE_START) {
            mLoadingBar.setVisibility(View.VISIBLE);
            mTvLoadHint.setText("正在努力加载");
            // Clears any retry listener left from a failed state, so tapping while loading does
            // nothing.
            mFooterContentLayout.setOnClickListener(null);
        } else if (mLoadStatus == PadLoadingItem.LOAD_MORE_END) {
            mLoadingBar.setVisibility(View.GONE);
            mTvLoadHint.setText("我是有底线的");
            mFooterContentLayout.setOnClickListener(null);
        } else if (mLoadStatus == PadLoadingItem.LOAD_MORE_FAIL) {
            mLoadingBar.setVisibility(View.GONE);
            mTvLoadHint.setText("点击加载更多");
            // Only the failed state makes the footer clickable, so a retry can be asked for just
            // after a failure.
            mFooterContentLayout.setOnClickListener(new SafeClickListener() {
                @Override
                public final void onSafeClick() {
                    // A null listener is allowed; the tap then has no effect.
                    if (loadListener != null) {
                        loadListener.loadNextPager();
                    }
                }
            });
        }
    }

    //开始加载
    public static final int LOAD_MORE_START = 1001;
    //加载完成
    public static final int LOAD_MORE_END = 1004;
    //加载失败
    public static final int LOAD_MORE_FAIL = 1003;

    /**
     * The footer shows only load state, so the per-position model is not used.
     */
    @Override
    public void onUpdateViews(PadBean model, int position) {

    }
}
