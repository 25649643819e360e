/*
 * Load-more footer for XRefreshView that shows one status line per loading state, and collapses
 * its content to zero height when hidden. XRefreshView drives it through the IFooterCallBack
 * methods. The text for each state comes from fields that the setters replace. showLoadMoreFault
 * is the only method that leaves the line clickable, so a tap then runs the listener set in
 * callWhenNotAutoLoadMore, if one was set.
 */
package com.baidu.bcpoem.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.packagesdk.R;

public class CustomFooter extends LinearLayout implements IFooterCallBack
{


    private TextView tvFootText;

    private View llContent;

    /**
     * Starts false, so a first show(false) does nothing and show(true) expands the content.
     */
    private boolean isShow;

    private String loadMoreReady = "上拉加载更多";

    private String loading = "正在加载中，请稍等片刻";

    private String loadMoreFault = "加载失败，请点击刷新重试";

    private String loadMoreComplete = "我是有底线的";

    public CustomFooter(Context context)
    {
        super(context);
        initView(context);
    }

    public CustomFooter(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context)
    {

        //footer布局
        ViewGroup moveFooter = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.base_footer_load_more_gif, this);
        // inflate with this as root returns this footer itself, so these params apply to the
        // footer rather than to the inflated child.
        moveFooter.setLayoutParams(new LinearLayout.
                LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvFootText = (TextView) findViewById(R.id.tv_footer_text);
        llContent = findViewById(R.id.ll_content);
        //footerView纵向排列
        setOrientation(LinearLayout.VERTICAL);
    }


    @Override
    public void callWhenNotAutoLoadMore(XRefreshView xRefreshView)
    {
        // setOnClickListener also makes the text clickable, but each state method below turns that
        // off again. Clicks work until the next state change, or again after showLoadMoreFault.
        tvFootText.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Ends the current load-more before asking the content view to load more again.
                xRefreshView.stopLoadMore();
                xRefreshView.getContentView().notifyRecyclerViewLoadMore();
            }
        });
    }

    @Override
    public void onStateReady()
    {
        tvFootText.setText(loadMoreReady);
        tvFootText.setClickable(false);
        tvFootText.setVisibility(VISIBLE);
    }

    @Override
    public void onStateRefreshing()
    {
        tvFootText.setText(loading);
        tvFootText.setClickable(false);
        tvFootText.setVisibility(VISIBLE);
    }

    @Override
    public void onReleaseToLoadMore()
    {
        tvFootText.setText("松开手指即可加载更多");
        tvFootText.setClickable(false);
        tvFootText.setVisibility(VISIBLE);
    }

    /**
     * Leaves the footer text as it was.
     */
    @Override
    public void onStateFinish(boolean isHideFooter)
    {
    }

    @Override
    public void onStateComplete()
    {
        tvFootText.setText(loadMoreComplete);
        tvFootText.setClickable(false);
        tvFootText.setVisibility(VISIBLE);
    }


    @Override
    public void show(boolean show)
    {
        if (show == isShow) {//状态未改变，不做处理
            return;
        }
        isShow = show;
        // The cast requires ll_content to sit in a LinearLayout. 57dp is its shown height.
        LayoutParams lp = (LayoutParams) llContent.getLayoutParams();
        lp.height = show ? DpToPxUtil.dip2px(getContext(), 57) : 0;
        llContent.setLayoutParams(lp);
    }

    @Override
    public boolean isShowing()
    {
        return isShow;
    }

    /**
     * Measured height is 0 until the footer has been measured.
     */
    @Override
    public int getFooterHeight()
    {
        return getMeasuredHeight();
    }


    /**
     * The setters change only the text used by later state calls, not the text already on screen.
     */
    public void setLoadMoreReady(String loadMoreReady)
    {
        this.loadMoreReady = loadMoreReady;
    }

    public void setLoading(String loading)
    {
        this.loading = loading;
    }

    public void setLoadMoreFault(String loadMoreFault)
    {
        this.loadMoreFault = loadMoreFault;
    }

    public void setLoadMoreComplete(String loadMoreComplete)
    {
        this.loadMoreComplete = loadMoreComplete;
    }

    /**
     * Unlike the state methods, this keeps the current visibility and makes the text clickable for
     * a retry tap.
     */
    public void showLoadMoreFault()
    {
        tvFootText.setText(loadMoreFault);
        tvFootText.setClickable(true);
    }
}
