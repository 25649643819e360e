package com.baidu.bcpoem.base.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages beside the current one shrink and fade; the centered page stays at full size and alpha.
 */
public class AddPadtPageTransformer implements ViewPager.PageTransformer
{
    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position)
    {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // 修改默认的属性值[-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // With scaleFactor 0.8 on a 1000 by 500 page, horzMargin is 100 and vertMargin is 50,
            // so the side page moves 75 px toward the center.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {//[-1,0]
                page.setTranslationX(horzMargin - vertMargin / 2);
                // Side pages shrink only 10% per page of offset, so position -1 gives scale 0.9,
                // not MIN_SCALE.
                float sValue = 1 + position * 0.1f;
                page.setScaleX(sValue);
                page.setScaleY(sValue);
            } else {//[0,1]
                page.setTranslationX(-horzMargin + vertMargin / 2);
                float sValue = 1 - position * 0.1f;
                page.setScaleX(sValue);
                page.setScaleY(sValue);
            }
            // Fade the page relative to its size.
            page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) /
                    (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        }
    }

}
