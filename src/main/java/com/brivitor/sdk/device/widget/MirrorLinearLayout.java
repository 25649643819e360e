/*
 * A linear layout that can show its XML children in reverse order. The children are captured once
 * when inflation finishes. setMirror then removes all children and adds the captured ones back in
 * either the original or the reversed order. Only the captured children are added back.
 */
package com.brivitor.sdk.device.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brivitor.sdk.R;

public class MirrorLinearLayout extends LinearLayout {
    private boolean mMirror;
    /**
     * Holds the children in their XML order, and is null until onFinishInflate; a setMirror call
     * before then only changes the flag.
     */
    private View[] views;

    public MirrorLinearLayout(Context context) {
        this(context, null);
    }

    public MirrorLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MirrorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.device_MirrorLinearLayout, 0, defStyleAttr);
        mMirror = a.getBoolean(R.styleable.device_MirrorLinearLayout_device_mirror, false);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        views = new View[count];
        for (int i = 0; i < count; i++) {
            views[i] = getChildAt(i);
        }
        if (mMirror) {
            changeViewsMirror();
        }
    }

    public void setMirror(boolean mirror) {
        // An unchanged value returns early, so the children are not removed and added again for
        // nothing.
        if (mMirror == mirror) {
            return;
        }
        mMirror = mirror;
        changeViewsMirror();
    }

    private void changeViewsMirror() {
        if (views == null) {
            return;
        }
        // addView reuses each child's existing layout params, because removing a view keeps them.
        // Example: A, B, C mirrored becomes C, B, A, and turning mirroring off restores A, B, C.
        removeAllViews();
        int length = views.length;
        if (!mMirror) {
            for (int i = 0; i < length; i++) {
                addView(views[i]);
            }
        } else {
            for (int i = length - 1; i >= 0; i--) {
                addView(views[i]);
            }
        }
    }
}
