/*
 * Passes every touch on to FrameLayout unchanged, but first decides whether ancestors may
 * intercept the gesture. It stores the press point, and on each move asks the parent chain not to
 * intercept when horizontal travel exceeds a third of vertical travel, then allows interception
 * again once the gesture ends.
 */
package com.baidu.bcpoem.core.transaction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CustomFrameLayout extends FrameLayout {

    public float touchDownX = 0;
    public float touchDownY = 0;

    public CustomFrameLayout(Context context) {
        super(context);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                // Each new gesture starts with interception allowed until a move shows its
                // direction.
                requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Example: after a press at (0,0), a move to (10,24) gives 10 > 8, so the gesture
                // counts as horizontal; a move to (6,24) gives 6 < 8 and interception is allowed
                // again.
                boolean mCanScrollHor = Math.abs(moveX - touchDownX) > Math.abs(moveY - touchDownY) / 3;
                if (mCanScrollHor) {
                    requestDisallowInterceptTouchEvent(true);
                } else {
                    requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchDownX = 0;
                touchDownY = 0;
                requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
