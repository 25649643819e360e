/*
 * Load-more footer for XRefreshView with a hint line and a progress bar on a transparent
 * background. The bar is visible only while refreshing; the other states hide it and set a hint.
 * show collapses or restores the content block's height, and onStateRefreshing forces it shown.
 * callWhenNotAutoLoadMore turns the hint into a tap target that asks XRefreshView to load more.
 */
package com.baidu.bcpoem.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.packagesdk.R;

@SuppressLint("ViewConstructor")
public class CustomGifFooter extends LinearLayout implements IFooterCallBack
{

    private static final String TAG = "CustomGifFooter";

    private RelativeLayout mContentView;
    private TextView mHintTextView;
    private ProgressBar mProgressBar;
    /**
     * Starts true, unlike CustomFooter, so a first show(true) is ignored and only show(false)
     * collapses the content.
     */
    private boolean showing = true;

    public CustomGifFooter(Context context)
    {
        super(context);
        // The color has zero alpha, so the background is fully transparent.
        this.setBackgroundColor(Color.parseColor("#00000000"));
        initView(context);
    }

    private void initView(Context context)
    {
        // inflate returns this footer as the root, so the footer itself gets match-parent width
        // and wrap-content height.
        ViewGroup moveFooter = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.base_footer_refresh, this);
        moveFooter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mContentView = (RelativeLayout) moveFooter.findViewById(R.id.xrefreshview_footer_content);
        mHintTextView = (TextView) this.findViewById(R.id.tv_footer_hint);
        mProgressBar = this.findViewById(R.id.progressBar);
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView)
    {
        Rlog.d(TAG, "callWhenNotAutoLoadMore");
        mHintTextView.setText("点击加载更多");
        mProgressBar.setVisibility(GONE);
        mHintTextView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // No state method removes this listener, so the hint stays tappable after later
                // state changes.
                xRefreshView.notifyLoadMore();
            }
        });
    }

    @Override
    public void onStateReady()
    {
        mHintTextView.setText("下拉加载更多");
        mProgressBar.setVisibility(GONE);
        Rlog.d(TAG, "onStateReady ");
    }


    @Override
    public void onStateRefreshing()
    {
        Rlog.d(TAG, "onStateRefreshing");
        mProgressBar.setVisibility(VISIBLE);
        mHintTextView.setText("正在努力加载");
        show(true);
    }

    /**
     * Only logs; the text from the previous state stays.
     */
    @Override
    public void onReleaseToLoadMore()
    {
        Rlog.d(TAG, "onReleaseToLoadMore");
    }

    @Override
    public void onStateFinish(boolean hideFooter)
    {
        // Resets to the tap prompt once loading ends, whatever hideFooter says.
        mHintTextView.setText("点击加载更多");
        mProgressBar.setVisibility(GONE);
    }

    @Override
    public void onStateComplete()
    {
        mProgressBar.setVisibility(GONE);
        mHintTextView.setText("我是有底线的");
        Rlog.d(TAG, "onStateComplete ");
    }

    @Override
    public void show(boolean show)
    {
        if (show == showing) {//状态未改变，不做处理
            return;
        }
        showing = show;
        // WRAP_CONTENT restores the natural height. The cast requires the content to sit in a
        // LinearLayout.
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.height = show ? LayoutParams.WRAP_CONTENT : 0;
        mContentView.setLayoutParams(lp);
    }

    @Override
    public boolean isShowing()
    {
        return showing;
    }

    @Override
    public int getFooterHeight()
    {
        // Returns 0 until the footer has been measured.
        return getMeasuredHeight();
    }


}
