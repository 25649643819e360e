/*
 * Builds and drives the home screen's paged fragments for HomeActivity. onCreate fills mFragments
 * with a pad page (grid or list, chosen by the activity's review mode), an activation page and a
 * MeFragment, then binds them to the activity's NoTouchViewPager through MainPagerAdapter. Tab
 * clicks arrive in onTabSelected, which records the clicked tab in mClickedTabPosition and the
 * target page in mCurrentPagePosition before moving the pager. The page-change listener then reads
 * both fields to show or hide the title bar and pad filler, and to force the pager back to the
 * recorded page. resetFragmentItem tears down and rebuilds the page list when the pad display mode
 * changes, and the jump methods move to fixed indexes, most of them guarded by an exact page
 * count.
 */
package com.brivitor.sdk.home.biz.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.b.adapter.MainPagerAdapter;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.sdk.base.utils.ErrorReporter;
import com.brivitor.sdk.base.utils.GlobalUtil;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.callback.HomeTabListener;
import com.brivitor.sdk.basic.data.http.helper.ChannelConfig;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.home.view.MeFragment;
import com.brivitor.sdk.libcommon.commonutil.DensityUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.NoTouchViewPager;
import com.brivitor.sdk.transaction.fragment.SelectActivationPadFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {
    private static final String TAG = "HomeViewPagerPresenter";
    /**
     * Copied from mHostActivity in onCreate; most methods below dereference it, so they need
     * onCreate to have run first.
     */
    public HomeActivity mainActivity;
    private MainPagerAdapter pagerAdapter;
    /**
     * 是否显示 交易 tab
     */
    public boolean isShowDeal;
    /**
     * 是否显示 福利任务 tab
     */
    public boolean isShowTask;
    /**
     * 是否显示 发现 tab
     */
    public boolean isShowDiscover;
    /**
     * Holds the last value passed to setPadFillerVisible; the page listener checks it so that
     * returning to tab 0 does not re-show a filler a child page has hidden.
     */
    boolean padFillerEnabled = true; //填充设为显示
    public NoTouchViewPager fragmentViewPager;
    /**
     * mClickedTabPosition is written before the pager moves, so the page listener sees the new
     * tab; mCurrentPagePosition is the page the pager must end on.
     */
    public int mClickedTabPosition = 0; //tab index；面板标识：与当前mCurrentPagePosition 联合
    public int mCurrentPagePosition = 0; //pageIndex; 面板标识;初始值0，联合mClickedIndex判断面板变更位置
    public int mCurrentPageTabPosition = 0; //pageIndex; 有mCurrentPagePosition联合判断确定最终面板

    /**
     * Handed to MainPagerAdapter in onCreate; after its contents change, the code calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    public List<Fragment> mFragments;
    /**
     * Set in onCreate to 24 dp converted to pixels for the activity's density, and lastPageInsetPx
     * starts equal to it.
     */
    private int pageInsetPx = 0;
    private int lastPageInsetPx = 0;
    private Fragment padListFragment;//云机列表面板
    private Fragment padGridFragment;//云层机列表面板
    private Fragment activationFragment;//激活码兑换面板
    private Fragment taskFragment;//福利任务
    private Fragment discoverFragment;//发现
    private Fragment meFragment;//设置面板

    /**
     * Callback handed to whichever pad fragment is created so it can reach back into the activity;
     * built in onCreate and reused by resetFragmentItem.
     */
    private HomeTabListener tabListener = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this.mHostActivity;
        fragmentViewPager = mainActivity.fragmentViewPager;
        fragmentViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtil.d("main_tab", "onPageSelected: " + position);
                // Records the tab clicked most recently as the shown tab, so getTabIndexForPager
                // reports the tab whose page was last selected, not one that was merely clicked.
                mCurrentPageTabPosition = mClickedTabPosition;//记录当前面板
                int pagerIndex = mCurrentPagePosition; //pageIndex
                LogUtil.d("main_tab", "tabIndex: " + mClickedTabPosition + ", pagerIndex=" + pagerIndex);
                if (mainActivity.fragmentViewPager != null) {
                    LogUtil.d("main_tab_index", "setMainTitleVisibility: " + mClickedTabPosition);
                    // Only tab index 0 keeps the title bar, and its filler also needs
                    // padFillerEnabled; any other tab hides the title, filler and ad image
                    // together.
                    if (mClickedTabPosition == 0) {
                        LogUtil.d("main_tab_index", "rlMainTitleLayout: VISIBLE");
                        mainActivity.rlMainTitleLayout.setVisibility(View.VISIBLE);
                        if (padFillerEnabled) {
                            mainActivity.rlPadFiller.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mainActivity.rlMainTitleLayout.setVisibility(View.GONE);
                        mainActivity.rlPadFiller.setVisibility(View.GONE);
                        mainActivity.mSdvAdImg.setVisibility(View.GONE);
                        LogUtil.d("main_tab_index", "rlMainTitleLayout: GONE");
                    }
                }
                //选中页与记录的位置不一致时，切回记录的位置
                if (pagerIndex != position) {
                    LogUtil.d("main_tab", "onPageSelected fragmentViewPager.setCurrentItem: " + pagerIndex);
                    // setCurrentItem fires onPageSelected again with position equal to pagerIndex,
                    // so the second pass ends without another jump. For example, landing on page 2
                    // while mCurrentPagePosition is 0 sends the pager back to 0.
                    fragmentViewPager.setCurrentItem(pagerIndex);
                }
            }
        });
        // The value is 24 dp in pixels, so on a density of 3 it is 72.
        pageInsetPx = DensityUtil.dp2px(mainActivity, 24.0F);
        lastPageInsetPx = pageInsetPx;
        // ChannelConfig.init() is called before each default is read; each flag is looked up under
        // its own preference key, with the ChannelConfig value as the default.
        ChannelConfig.init();
        isShowDeal = (boolean) SpHelper.get(SingletonHolder.application, "channelNeedDeaL", ChannelConfig.needDeal());
        ChannelConfig.init();
        isShowDiscover = (boolean) SpHelper.get(SingletonHolder.application, "channelNeedDiscover", ChannelConfig.needDiscover());
        LogUtil.d("main_tab", "HomeViewPagerPresenter isNeedDiscover:" + isShowDiscover);
        ChannelConfig.init();
        isShowTask = (boolean) SpHelper.get(SingletonHolder.application, "channelNeedTask", ChannelConfig.needTask());
        //实际需求一直不显示
        isShowDeal = false;
        // These overrides make the discover branch below a no-op, so the built list holds no
        // discover page.
        isShowDiscover = false;
        isShowTask = false;
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }

        tabListener = new HomeTabListener() {
            @Override
            public void switchToServiceCenter() {
                mainActivity.switchTab2ServiceCenter();
            }

            @Override
            public void getFestivalIconInfo() {
                ActivityUtil.isActivityAlive(mainActivity);
            }

            @Override
            public void padListRefresh() {
                if (ActivityUtil.isActivityAlive(mainActivity)) {
                    ErrorReporter.report("设备列表刷新", null, null);
                    mainActivity.padListRefresh();
                }
            }

            @Override
            public void setPadFillerVisible(boolean visible) {
                // The flag is stored even when the activity is gone, so the next selection of tab
                // 0 still honours it; right now the filler shows only while page 0 is the recorded
                // page and visible is true.
                padFillerEnabled = visible;
                if (ActivityUtil.isActivityAlive(mainActivity)) {
                    if (mCurrentPagePosition == 0 && visible) {
                        mainActivity.rlPadFiller.setVisibility(View.VISIBLE);
                    } else {
                        mainActivity.rlPadFiller.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void checkPadGridRow(int row) {
                if (!ActivityUtil.isActivityAlive(mainActivity)) {
                    return;
                }
                mainActivity.checkAndSetPadGridRow(row);
            }
        };
        // Review mode picks the grid fragment; otherwise grid handling is switched off first and
        // the list fragment is used. A null result leaves the pad page out, which shifts every
        // later index down by one.
        if (mainActivity.isPadListShowReviewModel()) {
            if (padGridFragment == null) {
                padGridFragment = mainActivity.getPadGridFragmentPresenter().newPadListFragment(tabListener);
            }
            if (padGridFragment != null) {
                LogUtil.d("main_tab", "云手机:" + padGridFragment.hashCode());
                mFragments.add(padGridFragment);
            }

        } else {
            doOnOffPadGrid(false);
            if (padListFragment == null) {
                padListFragment = mainActivity.getPadListFragmentPresenter().createPadListFragment(tabListener);
            }
            if (padListFragment != null) {
                LogUtil.d("main_tab", "云手机:" + padListFragment.hashCode());
                mFragments.add(padListFragment);
            }
        }

        // The activation page follows the pad page, so with a pad page present it sits at index 1.
        if (activationFragment == null) {
            activationFragment = new SelectActivationPadFragment();
        }
        if (activationFragment != null) {
            LogUtil.d("main_tab", "激活码页:" + activationFragment.hashCode());
            mFragments.add(activationFragment);
        }

        if (isShowDiscover) {
            if (discoverFragment != null) {
                LogUtil.d("main_tab", "add 发现");
                mFragments.add(discoverFragment);
            }
        }


        if (taskFragment != null) {
            mFragments.add(taskFragment);
        }

        // MeFragment is appended last, and onTabSelected relies on this by using size - 1 for its
        // label.
        if (meFragment == null) {
            meFragment = new MeFragment();
            LogUtil.d("main_tab", "我的");
        }
        if (meFragment != null) {
            mFragments.add(meFragment);
        }
        if (fragmentViewPager != null) {
            fragmentViewPager.setScanScroll(false);
            // With an offscreen limit of 3 and the three pages built here, every page stays alive
            // while any one of them is shown.
            fragmentViewPager.setOffscreenPageLimit(3);
            // The adapter is built once; a later run only notifies it that the list changed.
            if (pagerAdapter == null) {
                pagerAdapter = new MainPagerAdapter(mainActivity.getSupportFragmentManager(), mFragments);
                fragmentViewPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // One-shot step: the global flag is consumed, and completionReadCoupon runs only the first
        // time, because the static isOneRequest stays true afterwards.
        if (GlobalUtil.needRefreshOneRequest) {
            GlobalUtil.needRefreshOneRequest = false;
            if (!HomeActivity.isOneRequest) {
                HomeActivity.isOneRequest = true;
                mainActivity.completionReadCoupon();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10000 is ignored whatever its result, and any other request counts only when it
        // returns RESULT_OK.
        if (requestCode == 10000) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        LogUtil.d("LoginRefresh", "onActivityResult:" + "requestCode:" + requestCode);
        switch (requestCode) {
            case 2:
                // Request 2 marks the pad list for refresh only when a pad page exists, and always
                // marks personal info for refresh.
                if (padGridFragment != null || padListFragment != null) {
                    GlobalUtil.needRefreshPadList = true;
                }
                GlobalUtil.needRefreshPersonalInfo = true;
                break;
            case 3:
                // Request 3 casts meFragment to MeFragment, which holds for the instances this
                // class creates, and hides its gift tag view when that view exists.
                if (((MeFragment) meFragment).ivTagGift != null) {
                    ((MeFragment) meFragment).ivTagGift.setVisibility(View.GONE);
                }
                break;
            case 4:
                //刷新个人信息
                GlobalUtil.needRefreshPersonalInfo = true;
                break;
            default:
                break;
        }
    }

    public final void padListModelChange() {
        // A pad display mode change needs the whole page list rebuilt, because the first page
        // switches between the grid and list fragments.
        resetFragmentItem();
    }

    public final int getTabIndexForPager() {
        // Returns the tab recorded at the last page selection, not the last tab clicked.
        return mCurrentPageTabPosition;
    }

    public final void setPagerPosition(int position) {
        // Records the target page without moving the pager; the next onPageSelected forces the
        // pager to this index. For example, setPagerPosition(1) followed by any page change to 0
        // sends it back to 1.
        mCurrentPagePosition = position;

    }

    public final boolean isShowDeal() {
        return isShowDeal;
    }

    public final boolean isShowTask() {
        return isShowTask;
    }

    public final boolean isShowDiscover() {
        return isShowDiscover;
    }

    /**
     * 重置Fragment,主要考虑是否展示云手机的表格模式
     */
    public void resetFragmentItem() {
        if (mFragments == null) {
            LogUtil.d("main_tab", "mFragments == null");
            return;
        }
        // Old fragments are removed from the FragmentManager in one transaction only while the
        // activity is alive and the list is non-empty. Failures are only logged, and the finally
        // block empties the list and notifies the adapter so the pager drops the old pages.
        if (ActivityUtil.isActivityAlive(mainActivity)) {
            FragmentManager fm = mainActivity.getSupportFragmentManager();
            if (fm != null && mFragments != null && mFragments.size() != 0) {
                try {
                    FragmentTransaction ft = fm.beginTransaction();
                    for (Fragment fragment : mFragments) {
                        ft.remove(fragment);
                    }
                    ft.commit();
                } catch (Exception e) {
                    LogUtil.e(TAG, "removeOldFragments: " + e.getMessage());
                } finally {
                    mFragments.clear();
                    if (pagerAdapter != null) {
                        try {
                            pagerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            LogUtil.e(TAG, "removeOldFragments: " + e.getMessage());
                        }
                    }
                }
            }
        }
        // Cleared again to cover the dead-activity and empty-list paths, which skip the block
        // above.
        mFragments.clear();
        // Unlike onCreate, fresh instances are always created here, and the rebuilt list has no
        // discover or task page, so it holds at most three entries.
        if (mainActivity.isPadListShowReviewModel()) {
            padGridFragment = mainActivity.getPadGridFragmentPresenter().newPadListFragment(tabListener);
            if (padGridFragment != null) {
                LogUtil.d("main_tab", "云手机:" + padGridFragment.hashCode());
                mFragments.add(padGridFragment);
            }
        } else {
            doOnOffPadGrid(false);
            padListFragment = mainActivity.getPadListFragmentPresenter().createPadListFragment(tabListener);
            if (padListFragment != null) {
                LogUtil.d("main_tab", "云手机:" + padListFragment.hashCode());
                mFragments.add(padListFragment);
            }
        }
        activationFragment = new SelectActivationPadFragment();
        if (activationFragment != null) {
            LogUtil.d("main_tab", "激活码页:" + activationFragment.hashCode());
            mFragments.add(activationFragment);
        }

        LogUtil.d("main_tab", "我的");
        meFragment = new MeFragment();
        mFragments.add(meFragment);

        if (pagerAdapter != null) {
            LogUtil.d("padListFragment", "notifyDataSetChanged");
            pagerAdapter.notifyDataSetChanged();
        }
        //面板调整，调用tab变换重新加载图标数据：
        mainActivity.resetTabIcons();

    }

    public final void onTabSelected(int position, String label) {
        // Stored first because the page listener runs during setCurrentItem and must see the new
        // tab.
        this.mClickedTabPosition = position;
        //此处进行tab与page的联合区分
        if ("客服".equals(label)) {
            doOnOffPadGrid(false);
            if (fragmentViewPager != null) {
                // The index goes into mCurrentPagePosition before setCurrentItem, so the
                // listener's bounce-back check agrees with the move. With three pages, size - 2 is
                // 1, the activation page; with four pages it is 2, the index jumpServiceCenter
                // uses.
                mCurrentPagePosition = (mFragments.size() - 2);
                fragmentViewPager.setCurrentItem((mFragments.size() - 2), false);
            }
            mainActivity.overridePendingTransition(R.anim.basic_transition_right_in,
                    R.anim.basic_transition_right_out);
            return;
        } else if ("交易".equals(label)) {
            // This label only switches the grid off, then falls through to the shared animation at
            // the end without moving the pager.
            doOnOffPadGrid(false);
        } else if ("发现".equals(label)) {
            doOnOffPadGrid(false);
            if (fragmentViewPager != null) {
                // Unlike the "客服" branch, this one moves only when there are more than two pages.
                if (mFragments.size() > 2) {
                    mCurrentPagePosition = (mFragments.size() - 2);
                    fragmentViewPager.setCurrentItem((mFragments.size() - 2), false);
                }
            }
            mainActivity.overridePendingTransition(R.anim.basic_transition_right_in,
                    R.anim.basic_transition_right_out);

            return;
        } else if ("云手机".equals(label)) {
            // Only this label turns the pad grid on; every other branch passes false.
            doOnOffPadGrid(true);
            if (fragmentViewPager != null) {
                mCurrentPagePosition = 0;
                fragmentViewPager.setCurrentItem(0, false);
            }
            mainActivity.overridePendingTransition(R.anim.basic_slide_in_from_right,
                    R.anim.basic_slide_out_from_left);
            return;
        } else if ("购买云手机".equals(label)) {
            // "购买云手机", "激活云手机" and "福利" all go to page 1 with the slide animation.
            doOnOffPadGrid(false);
            if (fragmentViewPager != null) {
                mCurrentPagePosition = 1;
                fragmentViewPager.setCurrentItem(1, false);
            }
            mainActivity.overridePendingTransition(R.anim.basic_slide_in_from_right,
                    R.anim.basic_slide_out_from_left);
            return;
        } else if ("激活云手机".equals(label)) {
            doOnOffPadGrid(false);
            if (fragmentViewPager != null) {
                mCurrentPagePosition = 1;
                fragmentViewPager.setCurrentItem(1, false);
            }
            mainActivity.overridePendingTransition(R.anim.basic_slide_in_from_right,
                    R.anim.basic_slide_out_from_left);
            return;
        } else if ("福利".equals(label)) {
            doOnOffPadGrid(false);
            if (fragmentViewPager != null) {
                mCurrentPagePosition = 1;
                fragmentViewPager.setCurrentItem(1, false);
            }
            mainActivity.overridePendingTransition(R.anim.basic_slide_in_from_right,
                    R.anim.basic_slide_out_from_left);
            return;
        } else if ("我的".equals(label)) {
            doOnOffPadGrid(false);
            if (fragmentViewPager != null) {
                // MeFragment sits on the last page, so with three pages the target is index 2.
                mCurrentPagePosition = mFragments.size() - 1;
                fragmentViewPager.setCurrentItem(mFragments.size() - 1, false);
            }
        } else {
            // Unknown labels return without moving or animating, though mClickedTabPosition has
            // already changed.
            return;
        }
        // Only "交易" and "我的" reach this line; every other matched branch returns after its own
        // animation call.
        mainActivity.overridePendingTransition(R.anim.basic_transition_right_in,
                R.anim.basic_transition_right_out);
    }

    public void doOnOffPadGrid(boolean onGrid) {
        // Grid on/off is delegated to the activity's grid presenter, even when the list fragment
        // is the one shown.
        mainActivity.getPadGridFragmentPresenter().callPadGridOnOff(onGrid);
    }

    public final void jumpServiceCenter() {
        // Moves only when exactly four pages exist, and then goes to index 2.
        if (fragmentViewPager != null && mFragments.size() == 4) {
            mCurrentPagePosition = 2;
            fragmentViewPager.setCurrentItem(2, false);
        }
    }

    public final void jumpPurchaseCenter() {
        // Also needs exactly four pages, and goes to index 1.
        if (fragmentViewPager != null && mFragments.size() == 4) {
            mCurrentPagePosition = 1;
            fragmentViewPager.setCurrentItem(1, false);
        }
    }

    public final void jumpActivationCenter() {
        // Needs exactly three pages, which matches pad, activation and me, and goes to index 1,
        // the activation page.
        if (fragmentViewPager != null && mFragments.size() == 3) {
            mCurrentPagePosition = 1;
            fragmentViewPager.setCurrentItem(1, false);
        }
    }

    public final void jumpPad() {
        // Makes no page-count check; page 0 holds the pad fragment whenever one was created.
        if (fragmentViewPager != null) {
            mCurrentPagePosition = 0;
            fragmentViewPager.setCurrentItem(0, false);
        }
    }
}
