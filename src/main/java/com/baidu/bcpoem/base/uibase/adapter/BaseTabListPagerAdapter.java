/*
 * Pager adapter over a list of prebuilt views, each paired by addView with a tab title at the same
 * index. A page is added to the container when the pager asks for it and removed again on destroy.
 * The views themselves stay in the list, so the same view object is shown again later.
 */
package com.baidu.bcpoem.base.uibase.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseTabListPagerAdapter extends PagerAdapter {
    /**
     * 数据负责
     */
    private List<View> mPagerContentViews = new ArrayList<>();
    private List<String> mPagerTitles = new ArrayList<>();

    public void addView(@NonNull View contentsView, @NonNull String pagerTitle) {
        mPagerContentViews.add(contentsView);
        mPagerTitles.add(pagerTitle);
    }


    //---------------- 下面方法不用变

    @Override
    public int getCount() {
        return mPagerContentViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // ViewGroup.addView throws for a view that already has a parent. A page can be shown again
        // only after destroyItem has detached it.
        container.addView(mPagerContentViews.get(position));
        return mPagerContentViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mPagerContentViews.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPagerTitles.get(position);
    }
}
