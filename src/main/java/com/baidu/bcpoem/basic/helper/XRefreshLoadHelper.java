/*
 * Tracks paged loading for a list. It asks the listener for pages by number, keeps each delivered
 * page in a SparseArray keyed by page number, and lets the listener decide from each page whether
 * more follow. onReload or onLoadNextPage request a page, and the caller answers with putLoadData
 * or, when a load ends without data, loadDataFinal. isLoading keeps next-page requests from
 * overlapping.
 */
package com.baidu.bcpoem.basic.helper;

import android.util.SparseArray;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

public class XRefreshLoadHelper<T> {

    private static final String TAG = "XRefreshLoadHelper";
    private boolean isLoading = false;
    private boolean isHaveNextPage = true;
    /**
     * Set by loadDataFinal and cleared by a new request; while it is set, onPreLoadNextPage does
     * nothing, but onLoadNextPage can still load.
     */
    private boolean isLastLoadFinal = false;
    private int mPageNum = 1;
    private int mLoadPageSize;
    private XRefreshLoadListener mLoadListener;
    private SparseArray<T> mListData;


    public XRefreshLoadHelper(int mLoadPageSize, XRefreshLoadListener mLoadListener) {
        this.mLoadPageSize = mLoadPageSize;
        this.mLoadListener = mLoadListener;
        mListData = new SparseArray<>();
    }

    /**
     * 刷新page
     */
    public synchronized void onReload() {
        // Resets to page 1 and drops every cached page, so late answers for older pages fail the
        // check in putLoadData.
        mPageNum = 1;
        isHaveNextPage = true;
        isLastLoadFinal = false;
        isLoading = true;
        mListData.clear();
        if (mLoadListener != null) {
            mLoadListener.onLoadPage(mPageNum);
        }
    }

    /**
     * 预加载下一页
     */
    public synchronized void onPreLoadNextPage() {
        if (!isLoading && !isLastLoadFinal) {
            onLoadNextPage();
        }
    }

    /**
     * 主动加载下一页
     */
    public synchronized void onLoadNextPage() {
        // Skipped while a request is pending or after the last page reported no next page;
        // mPageNum only advances when putLoadData accepts data.
        if (isLoading || !isHaveNextPage) {
            return;
        }
        isLastLoadFinal = false;
        isLoading = true;

        if (mLoadListener != null) {

            mLoadListener.onLoadPage(mPageNum + 1);
            Rlog.d(TAG, "开始加载页数" + (mPageNum + 1));
        }
    }

    /**
     * activity回调数据
     */
    public synchronized void putLoadData(int pageNum, T data) {
        isLoading = false;
        if (mListData == null || mLoadListener == null) {
            return;
        }

        // A page is accepted only if the page before it is cached: after onReload clears the
        // cache, a late page 3 finds no page 2 and is dropped, although isLoading was already
        // reset above.
        if (pageNum > 1 && mListData.get(pageNum - 1, null) == null) {

            Rlog.e(TAG, "此次数据加载不合法， 页数" + pageNum);
            return;
        }

        this.mPageNum = pageNum;
        mListData.put(pageNum, data);

        if (mPageNum == 1) {
            mLoadListener.onLoadSuccess(data);
        } else {
            mLoadListener.onLoadNextSuccess(data);
        }

        mLoadListener.onRefreshData(mListData);
        // The listener decides from the page and mLoadPageSize; false blocks onLoadNextPage until
        // the next onReload.
        isHaveNextPage = mLoadListener.isHaveNextPage(data, mLoadPageSize);
        if (!isHaveNextPage) {
            mLoadListener.onNotHaveNextPage();
        }


    }

    /**
     * Ends a request that produced no data, with separate callbacks for page 1 and later pages;
     * isLastLoadFinal then blocks preloading until another request starts.
     */
    public void loadDataFinal(int pageNum) {
        if (mLoadListener == null) {
            return;
        }

        isLoading = false;
        isLastLoadFinal = true;
        if (1 == pageNum) {
            mLoadListener.onLoadFinal();
        } else {
            mLoadListener.onLoadNextFinal();
        }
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

    public interface XRefreshLoadListener<T> {
        /**
         * 通知刷新数据
         */
        void onRefreshData(SparseArray<T> allData);

        /**
         * 加载第一页数据成功
         */
        void onLoadSuccess(T data);

        /**
         * 加载下一页数据成功
         */
        void onLoadNextSuccess(T data);


        void onLoadPage(int pageNum);

        void onLoadFinal();

        void onLoadNextFinal();

        void onNotHaveNextPage();

        /**
         * 通过实际加载的数据确定是否有下一页，
         *
         * @param loadSize 请求工具分页的加载配置
         */
        boolean isHaveNextPage(T loadData, int loadSize);
    }
}
