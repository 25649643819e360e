/*
 * Base fragment for a ViewPager of tabs, each holding its own list, refresh container, load
 * overlay and hint. inflateView calls setUpViewPager, which asks the subclass for the titles, the
 * page layout and the pager and tab ids. It inflates one page per title, in title order, so a
 * page's index is its tab position. It also creates one UI locker per tab and a PagerLoadManager
 * sized to the tab count, fills the adapter and attaches the tab strip. initTabWidgets wires each
 * page's pull refresh to getDataFromServer(position) and auto-refreshes the first page. Later
 * pages load on first selection if the load manager says they are not loaded yet. The per-position
 * methods switch a page between list and overlay, and cancelRequests detaches the refresh
 * listeners.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.adapter.BaseTabListPagerAdapter;
import com.baidu.bcpoem.base.uibase.manager.BaseUILocker;
import com.baidu.bcpoem.base.uibase.manager.PagerLoadManager;
import com.baidu.bcpoem.base.uibase.manager.WrapContentLinearLayoutManager;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.widget.CustomGifHeader;
import com.baidu.bcpoem.base.widget.DividerItemDecoration;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.baidu.bcpoem.base.uibase.fragment
 * @ClassName: BaseTabListFragment
 */
public abstract class BaseTabListFragment<P extends AbsPresenter> extends BaseMvpFragment<P> {

    /**
     * Created with one slot per tab; this class only reads it, through isPageLoaded in
     * onPageSelected.
     */
    public PagerLoadManager mPagerLoadManager;
    protected BaseTabListPagerAdapter pagerAdapter;
    /**
     * Sized to the tab count, with every entry null until a subclass fills it. onPageSelected
     * calls setSelected on every entry once the selected one is set, so either all entries are
     * filled or none.
     */
    protected View[] tabView;
    protected List<View> mContentViews;
    protected List<String> mTitles;
    /**
     * One locker per tab, created in setUpViewPager.
     */
    protected BaseUILocker[] mTabUILocker;
    protected RecyclerView mRecyclerView;
    protected ViewPager viewPager;
    /**
     * Read in initSingleTabWidget, so it affects the pages only if set before inflateView runs.
     */
    protected boolean fDivider = false;

    /**
     * Also read only in initSingleTabWidget. When false, each page's list gets no item animator.
     */
    private boolean pageSelectedNeedfresh=true;

    @Override
    public void inflateView(View mRootView) {
        Rlog.d("gameFragment","inflateView");
        setUpViewPager();
    }

    public void setPageSelectedNeedFresh(boolean pageSelectedNeedfresh){
       this.pageSelectedNeedfresh=pageSelectedNeedfresh;
    }

    public  void  setDivider(boolean fDivider){
        this.fDivider=fDivider;
    }

    protected void inflateTabViews() {
        // Rebuilt from scratch, so calling this again discards the earlier page views.
        mContentViews = new ArrayList<>();
        for (int i = 0; i<mTitles.size(); i++){
            inflateSingleTabView(i);
        }
    }

    protected void inflateSingleTabView(int position) {

        // With a null parent, the layout's root-level layout_ attributes are not applied until the
        // pager adds the view.
        mContentViews.add(LayoutInflater.from(getActivity()).inflate(listLayoutId(), null));
    }

    protected abstract int listLayoutId();

    /**
     * 初始化View相关
     */
    private void setUpViewPager() {
        // mRootView must contain the getViewPagerId view; there is no null check before
        // setAdapter.
        viewPager = mRootView.findViewById(getViewPagerId());
        // The tab strip is optional and is skipped below when the layout lacks it.
        XTabLayout stlTab = mRootView.findViewById(getTabsId());
        pagerAdapter = new BaseTabListPagerAdapter();
        mTitles = initTabs();
        // Holds one slot per title, for example 3 slots for 3 titles.
        tabView = new View[mTitles.size()];
        inflateTabViews();
        mTabUILocker = new BaseUILocker[mTitles.size()];
        for(int i=0;i<mTitles.size();i++){
            mTabUILocker[i]=new BaseUILocker();
        }
        // 对view和title进行缓存 并初始化子类外的其他view
        mPagerLoadManager = new PagerLoadManager(mTitles.size());
        for (int i=0; i<mTitles.size(); i++){
            // Pairs page i with title i, which keeps page index, title index and tab position the
            // same.
            pagerAdapter.addView(mContentViews.get(i), mTitles.get(i));
        }
        viewPager.setAdapter(pagerAdapter);
        if (stlTab != null) {
            stlTab.setxTabDisplayNum(mTitles.size());
            stlTab.setupWithViewPager(viewPager);
        }
        // Runs after the adapter is set, because it selects item 0 and relies on mContentViews
        // already being filled.
        initTabWidgets();
    }


    /**
     * Hook called first in onPageSelected; empty here.
     */
    protected void setPageSelected(int position) {
    }

    protected void initSingleTabWidget(int position) {
        // Each page layout must contain R.id.list, since the result is used without a null check.
        RecyclerView recyclerView = mContentViews.get(position).findViewById(R.id.list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        if (fDivider){
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        }
        if(pageSelectedNeedfresh) {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }else{
            recyclerView.setItemAnimator(null);
        }
    }

    protected void initTabWidgets() {
        Rlog.d("gameFragment","initTabWidgets");
        for (int i = 0; i<mContentViews.size(); i++){
            // Final copy for the listener, so a pull on page i always requests data for position
            // i.
            final int tabPosition = i;
            XRefreshView xRefreshView = mContentViews.get(i).findViewById(R.id.x_refresh_container);
            xRefreshView.setCustomHeaderView(new CustomGifHeader(getActivity()));
            xRefreshView.setMoveForHorizontal(true);
            xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
                @Override
                public void onRefresh(boolean isPullDown) {
                    Rlog.d("gameFragment","onRefresh:"+isPullDown);
                    getDataFromServer(tabPosition);
                }
            });
            initSingleTabWidget(i);
        }
        // Only page 0 refreshes on start. The other pages wait for onPageSelected.
        if(mContentViews.size()>0){
            viewPager.setCurrentItem(0);
            XRefreshView xRefreshView = mContentViews.get(0).findViewById(R.id.x_refresh_container);
            Rlog.d("gameFragment","  xRefreshView.setAutoRefresh(true);");
            xRefreshView.setAutoRefresh(true);
        }

        // Added after setCurrentItem(0), so that initial call does not reach onPageSelected. Page
        // 0 is loaded by the auto refresh above instead.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                setPageSelected(position);
                if ( tabView[position] != null){
                    for(View singleTabView:tabView){
                        singleTabView.setSelected(false);
                    }
                    tabView[position].setSelected(true);
                }
                runningDoSomeThingOnPageSelected(position);
                // Example with 3 tabs where page 2 is not yet marked loaded: selecting it posts
                // getDataFromServer(2) onto that page's refresh view, so the fetch runs after this
                // callback returns.
                if (!mPagerLoadManager.isPageLoaded(position)) {
                    XRefreshView xRefreshView = mContentViews.get(position).findViewById(R.id.x_refresh_container);
                    xRefreshView.post(new Runnable() {
                        @Override
                        public void run() {
                            getDataFromServer(position);
                        }
                    });
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    protected abstract List<String> initTabs();

    public void runningDoSomeThingOnPageSelected(int position) {
    }

    public void hideLoading(int position){
        // Positions outside 0..size-1, or views not yet built, make this a no-op; the same guard
        // is used by the other per-position methods.
        if (mContentViews != null && mContentViews.size() > position && position >=0) {
            RelativeLayout mLoadLayout = mContentViews.get(position).findViewById(R.id.load_layout);
            if (mLoadLayout == null){
                return;
            }
            mLoadLayout.setVisibility(View.GONE);
        }
    }

    public void startLoad(int position){
        if (mContentViews != null && mContentViews.size() > position && position >=0) {
            RecyclerView mRecyclerView = mContentViews.get(position).findViewById(R.id.list);
            if (mRecyclerView != null){
                mRecyclerView.setVisibility(View.GONE);
            }
            RelativeLayout mLoadLayout = mContentViews.get(position).findViewById(R.id.load_layout);
            // Without a load layout this returns with the list already hidden.
            if (mLoadLayout == null){
                return;
            }
            mLoadLayout.setVisibility(View.VISIBLE);
            TextView mTextHintView = mContentViews.get(position).findViewById(R.id.text_hint);
            if (mTextHintView != null){
                mTextHintView.setText("正在加载……");
            }
        }
    }

    public void setLoadSuccess(int position){
        if (mContentViews != null && mContentViews.size() > position && position >=0) {
            RelativeLayout mLoadLayout = mContentViews.get(position).findViewById(R.id.load_layout);
            if (mLoadLayout != null){
                mLoadLayout.setVisibility(View.GONE);
                // A hidden overlay lets touches through, while setLoadFailure makes the visible
                // overlay consume them.
                mLoadLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
            }
            RecyclerView mRecyclerView = mContentViews.get(position).findViewById(R.id.list);
            if (mRecyclerView != null){
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setLoadFailure(int position, String hint){
        if (mContentViews != null && mContentViews.size() > position && position >=0) {
            RecyclerView mRecyclerView = mContentViews.get(position).findViewById(R.id.list);
            if (mRecyclerView != null){
                mRecyclerView.setVisibility(View.GONE);
            }
            RelativeLayout mLoadLayout = mContentViews.get(position).findViewById(R.id.load_layout);
            if (mLoadLayout != null){
                mLoadLayout.setVisibility(View.VISIBLE);
                mLoadLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
            TextView mTextHintView = mContentViews.get(position).findViewById(R.id.text_hint);
            if (mTextHintView != null){
                mTextHintView.setText(hint);
            }
        }
    }


    protected abstract void getDataFromServer(int position);


    @Override
    public void cancelRequests() {
        super.cancelRequests();
        // After the base cancels requests, pulls on any page no longer call getDataFromServer.
        clearRefreshListeners();
    }

    private void clearRefreshListeners() {
        if (mContentViews != null) {
            for (int i = 0; i < mContentViews.size(); i++) {
                View contentView = mContentViews.get(i);
                // Null page entries are skipped rather than dereferenced.
                if (contentView == null) {
                    continue;
                }
                XRefreshView mRefreshView = contentView.findViewById(R.id.x_refresh_container);
                if (mRefreshView != null) {
                    mRefreshView.setXRefreshViewListener(null);
                }
            }
        }
    }

    /**
     * Looked up in mRootView once, in setUpViewPager.
     */
    protected abstract int getViewPagerId();

    protected abstract int getTabsId();
}
