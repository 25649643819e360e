/*
 * Tracks, for each page index of a pager, whether that page has finished a business load, using a
 * list of flags sized once in the constructor. Callers mark a page with notifyLoadStatusChanged
 * and query it with isPageLoaded. Indexes outside 0..pageCount-1 are ignored on write and read as
 * false.
 */
package com.baidu.bcpoem.base.uibase.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pagers加载管理器
 */
public class PagerLoadManager {

    private int mPageCount;
    // 每个页面的数据加载管理器
    private AbstractDataLoadManager[] mDataLoadManages;
    // 每个视图的初始化状态
    private List<Boolean> mViewLoadStatus;

    public PagerLoadManager(int pageCount) {
        this.mPageCount = pageCount;
        // One AbstractDataLoadManager per page, each created with argument 1 and with empty
        // completion, failure and reload callbacks.
        this.mDataLoadManages = new AbstractDataLoadManager[this.mPageCount];

        for (int i = 0; i < this.mPageCount; i++) {
            this.mDataLoadManages[i] = new AbstractDataLoadManager(1) {
                @Override
                public void onLoadPageComplete() {
                }

                @Override
                public void onLoadPageFailed() {
                }

                @Override
                public void onReloadPage() {
                }
            };
        }

        this.mViewLoadStatus = new ArrayList<>();
        for (int i = 0; i < this.mPageCount; i++) {
            this.mViewLoadStatus.add(false);
        }
    }

    /**
     * 通知某个pos的视图，页面已完成加载
     *
     * @param poss 哪个视图
     */
    public void notifyLoadStatusChanged(int poss) {
        // Out-of-range positions are dropped silently, and no method here sets a flag back to
        // false once it is true.
        if (poss >= 0 && poss < this.mViewLoadStatus.size()) {
            this.mViewLoadStatus.set(poss, true);
        }
    }

    /**
     * 查询截至目前，某个页面是否完成过一次具体业务的加载
     *
     * @param pos 查询哪个视图
     * @return 是否已加载过
     */
    public boolean isPageLoaded(int pos) {
        if (pos >= 0 && pos < this.mViewLoadStatus.size()) {
            return this.mViewLoadStatus.get(pos);
        } else {
            return false;
        }
    }
}
