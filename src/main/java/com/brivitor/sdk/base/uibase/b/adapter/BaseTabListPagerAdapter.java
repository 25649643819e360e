/*
 * Serves a fixed set of prebuilt pages to a ViewPager. addView appends a view and its title at
 * matching indexes, and instantiateItem attaches the stored view and returns that view as the page
 * key. isViewFromObject compares by identity, and destroyItem detaches the view without discarding
 * it, so the same view is reused when the page comes back.
 */
package com.brivitor.sdk.base.uibase.b.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class BaseTabListPagerAdapter extends PagerAdapter {

    public List<View> mPagerContentViews = new ArrayList<>();
    public List<String> mPagerTitles = new ArrayList<>();

    public final void addView(View view, String title) {
        this.mPagerContentViews.add(view);
        this.mPagerTitles.add(title);
    }

    public final int getCount() {
        return this.mPagerContentViews.size();
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.mPagerContentViews.get(position));
        return this.mPagerContentViews.get(position);
    }

    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.mPagerContentViews.get(position));
    }

    public final CharSequence getPageTitle(int position) {
        return this.mPagerTitles.get(position);
    }

    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
