/*
 * RecyclerView that tells its parent not to intercept a gesture that starts inside it.
 */
package com.brivitor.sdk.libcommon.uiutil.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView nested in a scrolling parent: it keeps the gesture while the user drags inside it. */
public class InnerRecyclerView extends RecyclerView {

    public InnerRecyclerView(Context context) {
        super(context);
    }

    public InnerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The request is made at the down event, so the parent never takes the gesture over;
            // it lasts for this gesture only, and the touch then goes to RecyclerView as usual.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
