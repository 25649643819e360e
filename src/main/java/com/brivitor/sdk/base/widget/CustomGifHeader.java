/*
 * A pull-to-refresh header for XRefreshView whose state callbacks only change the text of one
 * TextView; the movement and refresh-time callbacks do nothing.
 */
package com.brivitor.sdk.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;

/** Pull-to-refresh header: one line of text telling the refresh state. */
public class CustomGifHeader extends LinearLayout implements IHeaderCallBack {
    private final TextView text;

    public CustomGifHeader(Context context) {
        this(context, null);
    }

    public CustomGifHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        text = new TextView(context);
        text.setTextColor(0xFF83848F);
        addView(text);
        // Sets the idle text at once, so the header is never blank before the first callback.
        onStateNormal();
    }

    @Override
    public void onStateNormal() {
        text.setText("下拉刷新");
    }

    @Override
    public void onStateReady() {
        text.setText("松开刷新");
    }

    @Override
    public void onStateRefreshing() {
        text.setText("正在刷新...");
    }

    @Override
    public void onStateFinish(boolean success) {
        // The single flag chooses between the success text and the failure text.
        text.setText(success ? "刷新成功" : "刷新失败");
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {
    }

    @Override
    public void hide() {
        // GONE rather than INVISIBLE, so the hidden header takes no room in the layout.
        setVisibility(View.GONE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public int getHeaderHeight() {
        // This is 0 until the header has been measured.
        return getMeasuredHeight();
    }
}
