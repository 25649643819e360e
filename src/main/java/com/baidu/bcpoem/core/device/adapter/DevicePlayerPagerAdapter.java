/*
 * Pager adapter that serves pages straight from a list of PlayDeviceListFragment objects. The
 * position indexes the list, and the page count is the list's size.
 */
package com.baidu.bcpoem.core.device.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.bcpoem.core.device.view.impl.PlayDeviceListFragment;

import java.util.List;

/** The pages of pads in the play screen's pad list (one list fragment a page). */
public class DevicePlayerPagerAdapter extends FragmentPagerAdapter {
    public List<PlayDeviceListFragment> fragments;

    public DevicePlayerPagerAdapter(FragmentManager manager, List<PlayDeviceListFragment> fragments) {
        // With this behavior only the visible page is moved to resumed; the other pages stop at
        // started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked for a page.
        return fragments == null ? 0 : fragments.size();
    }
}
