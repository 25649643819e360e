/*
 * Builds the room's overlay as a two-page ViewPager whose pages a child-fragment adapter creates
 * when needed, each page getting the same room description. The pager opens on the chat page, so
 * the anchor card is reached by swiping back, and it is held in a public static field.
 */
package com.daldara.zhibomodel.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daldara.zhibomodel.models.DaldaRaLiveDesc;

/**
 * The live room's layer over the video: page 0 the anchor card (LayerFrag2), page 1 the chat and
 * gifts (LayerFrag).
 */
public class InteractiveFrag extends Fragment {
    public static ViewPager vp_interactive;
    private final DaldaRaLiveDesc liveDesc;

    public InteractiveFrag(DaldaRaLiveDesc liveDesc) {
        this.liveDesc = liveDesc;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        vp_interactive = new ViewPager(getActivity());
        // A FragmentPagerAdapter tags its page fragments with the container's view id, so the
        // pager needs a generated id before the adapter is set.
        vp_interactive.setId(View.generateViewId());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // page stays at started.
        vp_interactive.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new LayerFrag2(liveDesc) : new LayerFrag(liveDesc);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Opens on page 1, the chat and gifts.
        vp_interactive.setCurrentItem(1);
        return vp_interactive;
    }
}
