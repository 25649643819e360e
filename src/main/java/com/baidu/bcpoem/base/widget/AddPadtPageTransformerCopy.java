package com.baidu.bcpoem.base.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades pages only; scale and translation stay untouched.
 */
public class AddPadtPageTransformerCopy implements ViewPager.PageTransformer
{
    private static final float MIN_SCALE = 0.95f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position)
    {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(MIN_ALPHA);
        } else if (position <= 1) {
            // 修改默认的属性值[-1,1]
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

            // Both branches are empty, so the sign of position has no effect here.
            if (position < 0) {//[-1,0]
            } else {//[0,1]
            }

            // Fade the page relative to its size.
            page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) /
                    (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(MIN_ALPHA);
        }
    }

}
