/*
 * A small popup that shows a single centred white "粘贴" label on a clip-shaped background and
 * forwards taps on that label to a caller-supplied listener. The constructor builds the content
 * view first and then fixes the window size. Touches outside the window are allowed to reach it.
 */
package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.packagesdk.R;

public class ClipPopupWindow extends PopupWindow {
    public ClipPopupWindow(Context context) {
        super(context);
        initView(context);
        initWindow();
        setOutsideTouchable(true);
    }

    private void initView(Context context) {
        TextView textView = new TextView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // The 10dp top margin is converted to pixels through the application context, not through
        // the context passed in.
        layoutParams.topMargin = DpToPxUtil.dip2px(SingletonHolder.application, 10);
        textView.setLayoutParams(layoutParams);
        textView.setText("粘贴");
        textView.setTextSize(14);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        setContentView(textView);
        // The drawable acts as the window background, so the label sits on top of the clip icon.
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.device_icon_clip));
    }

    private void initWindow() {
        // The fixed 48x33dp size is independent of the label's own wrap_content measurement.
        setWidth(DpToPxUtil.dip2px(SingletonHolder.application, 48));
        setHeight(DpToPxUtil.dip2px(SingletonHolder.application, 33));
    }

    /**
     * The listener is attached to the content view, so only taps on the label fire it. If the
     * content view or the listener is null, nothing is registered and any earlier listener stays.
     */
    public void setOnClikcListener(final OnClickListener onClickListener) {
        View view = getContentView();
        if (view != null) {
            if (onClickListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onClick(v);
                    }
                });
            }
        }
    }

    /**
     * The popup's own callback type, separate from View.OnClickListener, so callers need no
     * Android listener class.
     */
    public interface OnClickListener {
        void onClick(View view);
    }
}
