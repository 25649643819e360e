/*
 * Abstract MVP fragment that shows several list pages in a ViewPager, one per title, optionally
 * linked to an XTabLayout. inflateView inflates one page per title from getItemLayoutResId and
 * wraps the pages in the pager adapter. initTabWidgets then sets up each page's refresh view and
 * list and auto-refreshes page 0. Per-page state lives in pageStates and mPagerLoadManager, both
 * sized to the title count. startLoad, setLoadSuccess, setLoadFailure and hideLoading switch a
 * page between its list and its loading overlay by position, and cancelRequests detaches the
 * refresh listeners.
 */
package com.brivitor.sdk.base.uibase.b;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.andview.refreshview.XRefreshView;
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.b.adapter.BaseTabListPagerAdapter;
import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.widget.CustomGifHeader;
import com.brivitor.sdk.base.widget.DividerItemDecoration;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有tab，基于页卡的列表fragment
 *
 */

public abstract class BaseTabListFragment<P extends AbsPresenter> extends BaseMvpFragment<P> {


    protected final int firstPageIndex = 0;
    protected final int secondPageIndex = 1;
    public PagerLoadManager mPagerLoadManager;
    protected ViewPager viewPager;
    protected List<String> titles;
    /**
     * Array sized to the titles but not filled here; onPageSelected only marks tabs when a
     * subclass has stored a view at the selected index.
     */
    protected View[] tabViews;
    protected List<View> pageViews;
    protected BaseTabListPagerAdapter pagerAdapter;
    protected PageState[] pageStates;
    protected boolean showDivider = false;
    /**
     * Chooses each list's item animator in initTabWidgets, not whether pages refresh on selection.
     */
    private boolean refreshOnSelect = true;


    @Override
    public void inflateView(View view) {
        LogUtil.d("gameFragment","inflateView");
        // Looks up in rootView, not the view argument, so rootView must already hold the inflated
        // layout.
        viewPager = (ViewPager) rootView.findViewById(getViewPagerId());
        XTabLayout tabLayout = (XTabLayout) rootView.findViewById(getTabLayoutId());

        pagerAdapter = new BaseTabListPagerAdapter();
        titles = getTitles();
        // The title list fixes the page count, and every array and list below is indexed by the
        // same position: for example, three titles give three pages, three PageStates and a
        // manager for three.
        tabViews = new View[titles.size()];

        pageViews = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // Inflated with a null parent, so the root layout params of the item layout are not
            // applied here.
            pageViews.add(LayoutInflater.from(getActivity()).inflate(getItemLayoutResId(), null));
        }
        //初始化分页加载标识
        pageStates = new PageState[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            pageStates[i] = new PageState();
        }
        // One load state per page, sized like pageStates.
        mPagerLoadManager=new PagerLoadManager(titles.size());
        for (int i = 0; i < titles.size(); i++) {
            pagerAdapter.mPagerContentViews.add(pageViews.get(i));
            pagerAdapter.mPagerTitles.add(titles.get(i));
        }

        viewPager.setAdapter(pagerAdapter);

        // The tab strip is optional; when getTabLayoutId finds nothing, the pager works without
        // tabs.
        if (null != tabLayout) {
            tabLayout.setxTabDisplayNum(titles.size());
            tabLayout.setupWithViewPager(viewPager);
        }

        initTabWidgets();
    }

    /**
     * Like setDivider, this takes effect only if called before inflateView, since initTabWidgets
     * reads the flag once per list.
     */
    public void setPageSelectedNeedfresh(boolean isrefresh) {
        this.refreshOnSelect = isrefresh;
    }

    public void setDivider(boolean hasDivider) {
        this.showDivider = hasDivider;
    }

    /**
     * 初始化Tab布局组件
     */
    private void initTabWidgets() {
        LogUtil.d("gameFragment","initTabWidgets");
        for (int i = 0; i < pageViews.size(); i++) {
            // Each page layout must contain x_refresh_container and list; if either is missing,
            // the calls below throw.
            XRefreshView xRefreshView = (XRefreshView) pageViews.get(i).findViewById(R.id.x_refresh_container);

            xRefreshView.setCustomHeaderView(new CustomGifHeader(getActivity()));
            xRefreshView.setMoveForHorizontal(true);
            // Every page shares this refresh callback, which only logs; cancelRequests later
            // removes it.
            xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
                @Override
                public void onRefresh(boolean isPullDown) {
                    //XRefreshView的刷新回调统一走这里

                    LogUtil.d("gameFragment","onRefresh:"+isPullDown);
                }
            });

            RecyclerView mRecyclerView = (RecyclerView) pageViews.get(i).findViewById(R.id.list);
            // The wrapper manager catches some RecyclerView layout and scroll exceptions instead
            // of crashing.
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
            if (showDivider) {
                mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
            }

            if (refreshOnSelect) {
                // With the flag off, item changes apply without animation.
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            } else {
                mRecyclerView.setItemAnimator(null);
            }

        }

        //必须得制定下默认
        if (pageViews.size() > 0) {
            // Page 0 is selected explicitly and its refresh view is asked to refresh
            // automatically, so the first page loads without a swipe.
            viewPager.setCurrentItem(0);
            //当前选页一定会要求刷新一次

            final XRefreshView xRefreshView = (XRefreshView) pageViews.get(0).findViewById(R.id.x_refresh_container);
            LogUtil.d("gameFragment","  xRefreshView.setAutoRefresh(true);");
            xRefreshView.setAutoRefresh(true);
        }

        /**
         * ViewPager 的默认监听
         */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //更新当前选中页的选中状态
                if (tabViews[position] != null) {
                    // Clears every tab, then selects the current one; every entry of tabViews must
                    // be non-null here or setSelected throws.
                    for (View v : tabViews) {
                        v.setSelected(false);
                    }
                    tabViews[position].setSelected(true);
                }
                runningDoSomeThingOnPageSelected(position);

                // A position outside loadedStates counts as not loaded.
                PagerLoadManager manager=mPagerLoadManager;
                boolean isLoaded=false;
                if(position>=0&&position<manager.loadedStates.size()){
                    isLoaded=manager.loadedStates.get(position);
                }

                if(!isLoaded){//If loaded , do not do anything else.
                    XRefreshView xRefreshView = (XRefreshView) pageViews.get(position).findViewById(R.id.x_refresh_container);
                    xRefreshView.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取具体页面布局ID
     *
     * @return
     */
    protected abstract int getItemLayoutResId();

    /**
     * 获取ViewPaper ID
     *
     * @return viewPageId
     */
    protected abstract int getViewPagerId();

    /**
     * 获取Tab布局id
     *
     * @return tabLayoutId
     */
    protected abstract int getTabLayoutId();

    /**
     * 获取 tablayout 的 tab标题集合
     *
     * @return titles
     */
    protected abstract List<String> getTitles();

    /**
     * 适用于依赖于某个页面显示之后的加载
     */
    public void runningDoSomeThingOnPageSelected(int position) {

    }

    /**
     * 页面加载过程中显示
     *
     * @param position
     */
    public void hideLoading(int position) {
        // Bounds guard shared by the page methods: with three pages, positions -1 or 3 return
        // without changes.
        if (pageViews == null || pageViews.size() <= position || position < 0) {
            return;
        }
        // Only the overlay is hidden; the list's visibility is left as it was.
        RelativeLayout loadLayout = (RelativeLayout) pageViews.get(position).findViewById(R.id.load_layout);
        if (loadLayout == null) {
            return;
        }
        loadLayout.setVisibility(View.GONE);
    }

    /**
     * 开始加载
     *
     * @param position
     */
    public void startLoad(int position) {
        // Hides the list before showing the overlay; if the page has no load_layout, the method
        // stops there with the list still hidden.
        if (pageViews == null || pageViews.size() <= position || position < 0) {
            return;
        }
        RecyclerView rv_list = (RecyclerView) pageViews.get(position).findViewById(R.id.list);
        if (rv_list != null) {
            rv_list.setVisibility(View.GONE);
        }


        RelativeLayout loadLayout = (RelativeLayout) pageViews.get(position).findViewById(R.id.load_layout);
        if (loadLayout == null) {
            return;
        }
        loadLayout.setVisibility(View.VISIBLE);


        TextView mTextHintView = (TextView) pageViews.get(position).findViewById(R.id.text_hint);
        if (mTextHintView != null) {
            mTextHintView.setText("正在加载……");
        }
    }

    /**
     * 适用于每次页面刷新后调用
     *
     * @param position
     */
    public void setLoadSuccess(int position) {
        if (pageViews == null || pageViews.size() <= position || position < 0) {
            return;
        }
        RelativeLayout loadLayout = (RelativeLayout) pageViews.get(position).findViewById(R.id.load_layout);
        if (loadLayout != null) {
            loadLayout.setVisibility(View.GONE);
            // Returning false lets touches pass through, replacing the touch-blocking listener set
            // by setLoadFailure.
            loadLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }

        RecyclerView rv_list = (RecyclerView) pageViews.get(position).findViewById(R.id.list);
        if (rv_list != null) {
            rv_list.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 页面加载出错时显示
     *
     * @param msg
     */
    public void setLoadFailure(int position, String msg) {
        if (pageViews == null || pageViews.size() <= position || position < 0) {
            return;
        }
        RecyclerView rv_list = (RecyclerView) pageViews.get(position).findViewById(R.id.list);
        if (rv_list != null) {
            rv_list.setVisibility(View.GONE);
        }

        RelativeLayout loadLayout = (RelativeLayout) pageViews.get(position).findViewById(R.id.load_layout);
        if (loadLayout != null) {
            loadLayout.setVisibility(View.VISIBLE);
            // Consuming every touch keeps the failure overlay from passing taps to views beneath
            // it.
            loadLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }

        TextView mTextHintView = (TextView) pageViews.get(position).findViewById(R.id.text_hint);
        if (mTextHintView != null) {
            mTextHintView.setText(msg);
        }

    }

    /**
     * 取消网络请求和界面刷新
     */
    @Override
    public void cancelRequests() {
        // Runs the base cancellation first, then detaches each page's refresh listener so no
        // callback reaches this fragment; null pages and pages without a refresh view are skipped.
        super.cancelRequests();
        if (pageViews != null) {
            for (int i = 0; i < pageViews.size(); i++) {
                View v =pageViews.get(i);
                if (v!= null) {
                    XRefreshView rv= (XRefreshView)v.findViewById(R.id.x_refresh_container);
                    if (rv != null) {
                        rv.setXRefreshViewListener(null);
                    }
                }
            }
        }
    }
}
