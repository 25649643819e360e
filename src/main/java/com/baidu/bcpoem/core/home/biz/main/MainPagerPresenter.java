/*
 * Builds the home screen's view pager and keeps the title bar and the rlPadFiller view in step
 * with the selected page. onCreate adds the pages in a fixed order: the pad page from the host's
 * pad fragment presenter first, then purchase or activation, then the optional personal page.
 * Index 0 is therefore always the pad page. A callback handed to the pad fragment lets it toggle
 * the filler, refresh the list and adjust grid rows through the host. padFillerEnabled remembers
 * the fragment's last request, so setPadPageSelected can restore it when the pad page is selected
 * again.
 */
package com.baidu.bcpoem.core.home.biz.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.listener.MainUpdateBtnInfoCallback;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.transaction.fragment.SelectActivationPadFragment;
import com.baidu.bcpoem.core.transaction.fragment.SelectPurchasePadFragment;
import com.baidu.bcpoem.core.user.view.impl.PersonalInfoFragment;
import com.baidu.bcpoem.libcommon.uiutil.widget.NoTouchViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's pages: the pads (grid or list), purchase (or activation codes when purchase is
 * off) and, when the personal center is on, "me".
 */
public class MainPagerPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {
    public HomeActivity activity;
    public NoTouchViewPager viewPager;
    public final List<Fragment> pageList = new ArrayList<>();
    /**
     * Only read in this class; the callback shows the filler only while this is 0.
     */
    public int currentPage;
    public int selectedTab;
    /**
     * Starts true, so the filler can show on the pad page before the fragment has reported
     * anything.
     */
    private boolean padFillerEnabled = true;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = mHostActivity;
        viewPager = activity.fragmentViewPager;
        MainUpdateBtnInfoCallback callback = new MainUpdateBtnInfoCallback() {
            @Override
            public void showOrHidePadFiller(boolean show) {
                // Stored even when the host is gone, so a later setPadPageSelected still honours
                // the request.
                padFillerEnabled = show;
                if (isHostSurvival()) {
                    // Visible only when the fragment asks for it and the pad page is current; a
                    // request made on another page only takes effect when the pad page is
                    // selected.
                    activity.rlPadFiller.setVisibility(show && currentPage == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void padListRefresh() {
                if (isHostSurvival()) activity.padListRefresh();
            }

            @Override
            public void checkAndSetPadGridRow(int padNum) {
                if (isHostSurvival()) activity.checkAndSetPadGridRow(padNum);
            }
        };
        // The pad page is created through the host's chosen pad fragment presenter, so its type
        // (grid or list) is fixed for the life of this activity.
        pageList.add(activity.getPadFragmentPresenter().createFragment(callback));
        pageList.add(AppBuildConfig.supportPurchase ? new SelectPurchasePadFragment() : new SelectActivationPadFragment());
        if (AppBuildConfig.supportPersonalCenter) {
            pageList.add(new PersonalInfoFragment());
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        viewPager.setScanScroll(false);
        // The limit equals the page count (2 or 3), so every page stays alive off screen and
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(pageList.size());
        // With this behaviour only the visible page reaches the resumed state; the other pages
        // stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above; the adapter never creates fragments of its
                // own.
                return pageList.get(position);
            }

            @Override
            public int getCount() {
                return pageList.size();
            }
        });
    }

    /** The pad page has the title bar (group, status, grid mode); the other pages do not. */
    public void setPadPageSelected(boolean selected) {
        if (!isHostSurvival()) return;
        activity.rlMainTitleLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
        activity.rlPadFiller.setVisibility(selected && padFillerEnabled ? View.VISIBLE : View.GONE);
    }

    /** The pad page follows the saved view mode (grid or list): the first page is rebuilt when it changed. */
    public void checkDevViewModel() {
        // There is nothing to compare before onCreate has filled the list.
        if (!isHostSurvival() || pageList.isEmpty()) return;
        // A true isPadListShowReviewModel picks the grid presenter's fragment, a false one picks
        // the list presenter's. If that fragment is already at index 0, nothing happens.
        // Otherwise, including when the wanted fragment was never created and is null, the whole
        // activity is recreated.
        Fragment wanted = activity.isPadListShowReviewModel()
                ? activity.getPadGridFragmentPresenter().fragment : activity.getPadListFragmentPresenter().fragment;
        if (wanted != null && wanted == pageList.get(0)) return;
        activity.recreate();
    }
}
