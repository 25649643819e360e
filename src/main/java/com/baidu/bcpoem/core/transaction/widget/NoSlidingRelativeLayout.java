/*
 * Turns the first press on this layout into a callback. When a listener is set, a down event that
 * reaches this layout's own onTouchEvent fires it at once and is consumed; otherwise touches get
 * RelativeLayout's default handling.
 */
package com.baidu.bcpoem.core.transaction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class NoSlidingRelativeLayout extends RelativeLayout {
    public interface OnLayoutClickListener {
        void onClick(View view);
    }

    public OnLayoutClickListener clickListener = null;

    public NoSlidingRelativeLayout(Context context) {
        super(context);
    }

    public NoSlidingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSlidingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoSlidingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This is reached only for a down event that no child consumed; returning true makes this
        // layout the target for the rest of the gesture, and those later events fall through to
        // super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (null != clickListener) {
                clickListener.onClick(this);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnLayoutClickLinear(OnLayoutClickListener listener) {
        clickListener = listener;
    }
}
