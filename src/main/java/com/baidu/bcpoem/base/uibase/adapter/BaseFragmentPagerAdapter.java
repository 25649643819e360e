/*
 * Backs a ViewPager with a caller-supplied list of fragments and remembers which fragment the
 * pager last made primary. Positions index straight into the list. Item ids come from each
 * fragment's hashCode rather than from its position. Because every item returns POSITION_NONE, the
 * pager treats all pages as changed whenever notifyDataSetChanged is called.
 */
package com.baidu.bcpoem.base.uibase.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private Fragment currentFragment;

    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The base class keys each fragment by this id, so a fragment moved to another index keeps
        // the same key instead of taking over the key of whatever used to sit there.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager calls this for the page it settles on. The cast holds because this adapter's
        // items are the Fragment objects handed out by getItem.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);


    }

    /**
     * Null until the pager has called setPrimaryItem at least once.
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
