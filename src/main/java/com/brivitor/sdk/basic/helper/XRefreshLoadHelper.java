/*
 * Drives paged loading. It asks the callback for a page number, accepts results in putLoadData,
 * stores them by page in a SparseArray, and reports the first page, later pages, the full set and
 * the end of data. isLoading blocks another request while one is pending, and loadFinished, set by
 * loadDataFinal, stops preloading until onReload.
 */
package com.brivitor.sdk.basic.helper;

import android.util.SparseArray;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;

/**
 * 分页，加载逻辑
 */
public final class XRefreshLoadHelper<T> {
    /**
     * 初始加载页面
     */
    public int mPageNum = 1;
    /**
     * Holds the callback's verdict on the last accepted page; onLoadNextPage sends a request only
     * while this is true.
     */
    public boolean isHaveNextPage = true;
    /**
     * 全部数据已经被加载完成了
     */
    private boolean loadFinished;
    private LoadCallback<T> callback;

    /**
     * 每次预加载的数据大小
     */
    public int mLoadPageSize = 40;

    public SparseArray<T> mListData;

    private boolean isLoading = false;

    public XRefreshLoadHelper(int startPageNum, LoadCallback<T> callback) {
        this.callback = callback;
        mListData = new SparseArray<>();
    }

    /**
     * Sets isLoading without checking it, so a reload clears all pages and requests page 1 even
     * while another load is pending.
     */
    public synchronized void onReload() {

        mPageNum = 1;
        isHaveNextPage = true;
        loadFinished = false;
        isLoading = true;
        mListData.clear();
        if (callback != null) {
            callback.onLoadPage(mPageNum);
        }

    }

    /**
     * Unlike onLoadNextPage, this also does nothing after loadDataFinal has marked loading
     * finished.
     */
    public synchronized void onPreLoadNextPage() {

        if (!isLoading && !loadFinished) {
            onLoadNextPage();
        }
    }


    public synchronized void onLoadNextPage() {

        if (!isLoading && isHaveNextPage) {
            loadFinished = false;
            isLoading = true;
            if (callback != null) {
                // mPageNum advances only when putLoadData accepts the page, so a lost reply asks
                // for the same page again.
                callback.onLoadPage(mPageNum + 1);
                LogUtil.d("XRefreshLoadHelper", "开始加载页数" + (mPageNum + 1));
            }
        }
    }

    public synchronized void putLoadData(int pageNum, T data) {

        // Cleared before validation, so a rejected page still frees the next request.
        isLoading = false;
        if (mListData == null || callback == null) {
            return;
        }

        //判断是否对页数列表是否是顺序加载的
        if (pageNum > 1 && mListData.get(pageNum - 1, null) == null) {

            LogUtil.e("XRefreshLoadHelper", "此次数据加载不合法， 页数" + pageNum);

            return;
        }

        mPageNum = pageNum;

        mListData.put(pageNum, data);

        if (mPageNum == 1) {
            callback.onLoadSuccess(data);
        } else {
            callback.onLoadNextSuccess(data);
        }

        callback.onRefreshData(mListData);
        isHaveNextPage = callback.isHaveNextPage(data, mLoadPageSize);

        if (!isHaveNextPage) {
            callback.onNotHaveNextPage();
        }

    }

    /**
     * 结束获取数据
     * 设置为结束或者初始化
     */
    public void loadDataFinal(int pageNum) {

        if (callback == null) {
            return;
        }
        isLoading = false;
        loadFinished = true;

        // Page 1 gets no final callback; any later page triggers onLoadNextFinal.
        if (1 != pageNum) {
            callback.onLoadNextFinal();
        }
    }

    public interface LoadCallback<T> {
        void onLoadSuccess(T t);

        void onLoadNextSuccess(T t);

        boolean isHaveNextPage(T loadData, int loadPageSize);


        void onNotHaveNextPage();

        void onRefreshData(SparseArray<T> allPageData);

        void onLoadPage(int pageNum);

        void onLoadNextFinal();

    }


    public SparseArray<T> getAllPageData() {
        return mListData;
    }

    public int getPageNum() {
        return mPageNum;
    }

    public int getLoadPageSize() {
        return mLoadPageSize;
    }

    public boolean isHaveNextPage() {
        return isHaveNextPage;
    }


}
