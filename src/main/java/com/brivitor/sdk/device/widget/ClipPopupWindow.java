/*
 * Shows a small fixed-size popup whose only content is a centered white text label drawn over a
 * drawable background. The constructor builds the label, then sets the window size, then lets
 * touches outside the popup reach the window. Clicks on the label are passed to the listener given
 * to setOnClikcListener.
 */
package com.brivitor.sdk.device.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.libcommon.commonutil.DensityUtil;

public class ClipPopupWindow extends PopupWindow {
    public ClipPopupWindow(Context context) {
        super(context);
        initView(context);
        initWindow();
        setOutsideTouchable(true);
    }

    private void initView(Context context) {
        TextView tvClip = new TextView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // The margin and both window sizes go through DensityUtil.dp2px with the application
        // context, not the context passed to the constructor.
        lp.topMargin = DensityUtil.dp2px(SingletonHolder.application, 10.0F);
        tvClip.setLayoutParams(lp);
        tvClip.setText("粘贴");
        tvClip.setTextSize(14f);
        tvClip.setTextColor(0xffffffff);
        tvClip.setGravity(Gravity.CENTER);
        this.setContentView(tvClip);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.device_icon_clip));
    }

    private void initWindow() {
        // The window is 48 by 33 dp whatever the text measures, and the label is centered inside
        // it.
        this.setWidth(DensityUtil.dp2px(SingletonHolder.application, 48.0F));
        this.setHeight(DensityUtil.dp2px(SingletonHolder.application, 33.0F));
    }

    public interface OnClickListener {
        void onClick(View v);
    }

    /**
     * Nothing happens if the listener is null or there is no content view, so passing null does
     * not remove a listener set earlier.
     */
    public void setOnClikcListener(OnClickListener listener) {
        View view = getContentView();
        if (view != null && listener != null)
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                }
            });
    }

}
