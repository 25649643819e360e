/*
 * A linear layout that can show its XML children in reverse order. The children are snapshotted
 * once after inflation, and mirroring removes all views and re-adds them from that snapshot
 * forward or backward. The initial state comes from a styled attribute, and setMirror switches it
 * at runtime.
 */
package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.packagesdk.R;

public class MirrorLinearLayout extends LinearLayout {

    public boolean mMirror;
    /**
     * Children in XML order, captured once in onFinishInflate. Views added later are not in it and
     * are dropped on the next reorder.
     */
    public View[] views;

    public MirrorLinearLayout(Context context) {
        this(context, null);
    }

    public MirrorLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MirrorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.device_MirrorLinearLayout, 0, defStyleAttr);
        this.mMirror = typedArray.getBoolean(R.styleable.device_MirrorLinearLayout_device_mirror, false);
        typedArray.recycle();
    }

    /**
     * Reorders only when mirroring is on, because the XML order already matches the unmirrored
     * state.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int count = this.getChildCount();
        views = new View[count];
        for (int i = 0; i < count; ++i) {
            views[i] = getChildAt(i);
        }

        if (this.mMirror) {
            changeViewsMirror();
        }
    }

    /**
     * Re-adding with addView(view) keeps each child's existing layout params. It does nothing if
     * called before inflation has filled the snapshot.
     */
    private void changeViewsMirror() {
        if (views == null)
            return;

        this.removeAllViews();
        int len = views.length;
        if (!mMirror) {
            for (int i = 0; i < len; ++i) {
                this.addView(views[i]);
            }
        } else {
            for (int i = len - 1; i >= 0; --i) {
                this.addView(views[i]);
            }
        }
    }

    /**
     * Returns early when the state is unchanged, which avoids an extra remove and re-add pass.
     */
    public void setMirror(boolean mirror) {
        if (this.mMirror == mirror)
            return;

        this.mMirror = mirror;
        changeViewsMirror();
    }
}
