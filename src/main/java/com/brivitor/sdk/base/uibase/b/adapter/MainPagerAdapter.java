/*
 * Fragment pager over a caller's list: pages are created and counted from that list.
 */
package com.brivitor.sdk.base.uibase.b.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of a ViewPager, one fragment each; a change of the list redraws all pages. The pages learn
 * whether they are shown through setUserVisibleHint (the fragments and their presenters read it). */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter names each cached fragment by this id, so using the fragment's
        // identity means a new fragment at the same position gets its own page instead of the old
        // one.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        // Fragments no longer in the list give POSITION_NONE, so notifyDataSetChanged removes
        // their pages; the others report their current index.
        return index < 0 ? POSITION_NONE : index;
    }
}
