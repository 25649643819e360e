/*
 * ScrollView whose height is capped once setMaxHeight receives a positive value. Zero or a
 * negative value removes the cap.
 */
package com.baidu.bcpoem.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView no taller than the set maximum. */
public class LimitMaxHeightScrollView extends ScrollView {
    /**
     * -1 means no limit until setMaxHeight gives a positive value.
     */
    private int maxHeight = -1;

    public LimitMaxHeightScrollView(Context context) {
        super(context);
    }

    public LimitMaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // AT_MOST lets shorter content stay short: with a 400 px cap, 250 px of content gives
            // 250 and 600 px gives 400. The parent's own height spec is replaced.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
