/*
 * Pull-to-refresh header for XRefreshView with a hint line, a connection-failure line and an
 * animated loading indicator. The normal and ready states show the hint, and ready also shows the
 * indicator, stopped. Refreshing starts a BallPulseIndicator animation. Finish hides the
 * indicator, and shows the failure line only when success is false. show and hide toggle the whole
 * header's visibility.
 */
package com.baidu.bcpoem.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.packagesdk.R;

@SuppressLint("ViewConstructor")
public class CustomGifHeader extends LinearLayout implements IHeaderCallBack
{

    private TextView mHintTextView;
    private TextView mConnectFailHint;
    private AVLoadingIndicatorView mLoadingView;


    /**
     * bgColor is a packed ARGB color int passed to setBackgroundColor; the one-argument
     * constructor uses fully transparent instead.
     */
    public CustomGifHeader(Context context, int bgColor)
    {
        super(context);
        this.setBackgroundColor(bgColor);
        initView(context);
    }

    public CustomGifHeader(Context context)
    {
        super(context);
        this.setBackgroundColor(Color.parseColor("#00000000"));
        initView(context);
    }

    /**
     * Leaves the background to whatever the XML attributes set.
     */
    public CustomGifHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.base_header_refresh_gif, this);
        mHintTextView = (TextView) this.findViewById(R.id.gif_header_hint);
        mConnectFailHint = (TextView) this.findViewById(R.id.connect_fail_hint);
        mLoadingView = this.findViewById(R.id.gif2);
    }

    @Override
    public void hide()
    {
        this.setVisibility(GONE);
    }

    /**
     * Pull distance is ignored; the header changes only on state callbacks.
     */
    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY)
    {
    }

    @Override
    public void show()
    {
        this.setVisibility(VISIBLE);
    }

    @Override
    public void onStateNormal()
    {
        // Does not touch the loading indicator, so its visibility is whatever the last state left.
        mHintTextView.setVisibility(VISIBLE);
        mHintTextView.setText(R.string.xrefreshview_header_hint_normal);

        mConnectFailHint.setVisibility(GONE);

    }

    @Override
    public void onStateReady()
    {
        mHintTextView.setVisibility(VISIBLE);
        mHintTextView.setText(R.string.xrefreshview_header_hint_ready);

        mLoadingView.setVisibility(VISIBLE);
        mConnectFailHint.setVisibility(GONE);

        mLoadingView.stopAnimation();
    }


    @Override
    public void onStateRefreshing()
    {

        mHintTextView.setVisibility(VISIBLE);
        mHintTextView.setText(R.string.xrefreshview_header_hint_refreshing);

        // The indicator type is chosen by name each time refreshing starts.
        mLoadingView.setIndicator("BallPulseIndicator");
        mLoadingView.startAnimation();
    }

    @Override
    public void onStateFinish(boolean success)
    {
        // On failure the hint is replaced by the retry message. In both cases the indicator stays
        // hidden until the next ready state shows it again.
        if (success) {
            mHintTextView.setVisibility(GONE);
            mConnectFailHint.setVisibility(GONE);
        } else {
            mConnectFailHint.setVisibility(VISIBLE);
            mConnectFailHint.setText(R.string.base_connect_to_server_fail_refresh);
            mHintTextView.setVisibility(GONE);
        }

        mLoadingView.setVisibility(GONE);
    }

    /**
     * The last refresh time is not shown.
     */
    @Override
    public void setRefreshTime(long lastRefreshTime)
    {
    }


    @Override
    public int getHeaderHeight()
    {
        return getMeasuredHeight();
    }


}
