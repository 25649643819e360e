/*
 * Renders the list footer that shows whether more devices are loading, can be loaded with a tap,
 * or have all been shown. loadStatus selects the state, and updateFooterView applies it to the
 * three bound views. setLoadStatus is how the list changes the state afterwards, and it redraws
 * the footer at once. The footer takes nothing from the row model.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import com.baidu.bcpoem.core.device.biz.padgrid.item.LoadMoreListener;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadItemCallback;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.packagesdk.R;

public class PadLoadingItem implements AdapterItem<PadBean> {
    
    public LoadMoreListener loadMoreCallback;
    
    @BindView(R.id.footer_content)
    public RelativeLayout mFooterContentLayout;
    @BindView(R.id.loading_Bar)
    public ProgressBar mLoadingBar;
    @BindView(R.id.tv_load_hint)
    public TextView mTvLoadHint;
    public int loadStatus;
    
    public PadLoadingItem(int loadStatus, LoadMoreListener loadMoreCallback) {
        this.loadStatus = loadStatus;
        this.loadMoreCallback = loadMoreCallback;
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.basic_footer_refresh;
    }
    
    @Override
    public void initItemViews(View itemView) {
        // If the views are not bound yet, the null guard in updateFooterView makes this call do
        // nothing; onSetViews repeats the update.
        updateFooterView();
    }
    
    @Override
    public void onSetViews() {
        updateFooterView();
    }
    
    @Override
    public void onUpdateViews(PadBean model, int position) {
    }
    
    // 1001: loading, 1003: tap to load more, 1004: no more data
    public final void updateFooterView() {
        // If any view is unbound, the update does nothing; a status other than the three below
        // also leaves the views as they were.
        if (mLoadingBar == null || mTvLoadHint == null || mFooterContentLayout == null) {
            return;
        }
        if (loadStatus == 1001) {
            mLoadingBar.setVisibility(View.VISIBLE);
            mTvLoadHint.setText("正在努力加载");
            // Removing the listener stops taps from starting another load while one is running.
            mFooterContentLayout.setOnClickListener(null);
        } else if (loadStatus == 1003) {
            mLoadingBar.setVisibility(View.GONE);
            mTvLoadHint.setText("点击加载更多");
            mFooterContentLayout.setOnClickListener(new OnNotDoubleClickListener() {
                @Override
                public void onNotDoubleClick(View view) {
                    // The listener must also be a PadItemCallback, since loadMore is reached
                    // through this cast.
                    if (loadMoreCallback != null) {
                        ((PadItemCallback) loadMoreCallback).loadMore();
                    }
                }
            });
        } else if (loadStatus == 1004) {
            mLoadingBar.setVisibility(View.GONE);
            mTvLoadHint.setText("我是有底线的");
            mFooterContentLayout.setOnClickListener(null);
        }
    }
    
    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
        updateFooterView();
    }
    
}
