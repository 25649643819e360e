/*
 * The home screen hosts a tabbed page pager, a side drawer of device groups, and a device area
 * that can show as a grid or a list. Most of the work is handed to a set of business presenters.
 * The base class receives them through getLifeCyclePresenters, and this activity and its
 * presenters reach each other's public fields directly. Button clicks pass through a
 * HomeClickHandler, and tab selections come in through onTabSelected. Two broadcast receivers are
 * registered in onCreate and released in onDestroy. A static flag limits one statistics query to a
 * single run per process.
 */
package com.baidu.bcpoem.core.home.activity;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.home.listener.BackClickListener;
import com.baidu.bcpoem.core.home.biz.main.BatchOpPresenter;
import com.baidu.bcpoem.core.home.biz.main.DevGridPresenter;
import com.baidu.bcpoem.core.home.biz.main.DevListPresenter;
import com.baidu.bcpoem.core.home.biz.main.DeviceStatePresenter;
import com.baidu.bcpoem.core.home.biz.main.ExtraPresenter;
import com.baidu.bcpoem.core.home.biz.main.MainPagerPresenter;
import com.baidu.bcpoem.core.home.biz.main.ReportPresenter;
import com.baidu.bcpoem.core.home.biz.main.AboutPresenter;
import com.baidu.bcpoem.core.home.biz.main.deviceabnormal.DeviceAbnormalView;
import com.baidu.bcpoem.core.home.biz.main.group.GroupPresenter;
import com.baidu.bcpoem.core.home.biz.main.tab.TabPresenter;
import com.baidu.bcpoem.core.home.biz.main.padfragment.GridFragmentPresenter;
import com.baidu.bcpoem.core.home.biz.main.padfragment.ListFragmentPresenter;
import com.baidu.bcpoem.core.home.biz.main.padfragment.PadFragmentPresenter;
import com.baidu.bcpoem.core.home.biz.main.PadInfoPresenter;
import com.baidu.bcpoem.core.home.biz.main.HomeClickHandler;
import com.baidu.bcpoem.core.home.mvp.HomePresenter;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.baidu.bcpoem.base.receiver.HomeWatcherReceiver;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadStatisticInfoBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.basic.listener.PadFragmentCallBackValue;
import com.baidu.bcpoem.basic.receiver.WebDownReceiver;
import com.baidu.bcpoem.core.BcpOemSdk;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.NoTouchViewPager;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Implements PadFragmentCallBackValue so device fragments can call back into the activity. Many
 * public methods here are one-line forwards to the matching presenter.
 */
public class HomeActivity extends BaseMvpActivity2<HomePresenter> implements PadFragmentCallBackValue {
    /**
     * Static, so it is shared by every instance and survives recreation of the activity.
     * completionReadCoupon clears it after the first query, and nothing shown sets it back to
     * true.
     */
    public static boolean isOneRequest = true;
    @BindView(R2.id.drawer_layout)
    public DrawerLayout drawerLayout;
    /**
     * Created and registered in onCreate for DownloadManager completion broadcasts. It is
     * null-checked before being unregistered in onDestroy.
     */
    public WebDownReceiver downloadReceiver;
    /**
     * Receives ACTION_CLOSE_SYSTEM_DIALOGS broadcasts once onCreate registers it. It stays null
     * until then, which the null check in onDestroy allows for.
     */
    public HomeWatcherReceiver homeWatcherReceiver = null;
    @BindView(R2.id.back_iv)
    public ImageView backIv;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.rv_dev_group)
    public RecyclerView rvDevGroup;
    @BindView(R2.id.tab_layout)
    public LinearLayout tabLayout;
    /**
     * Assigned in onCreate. Until then onViewClicked ignores every click, because it checks this
     * field for null first.
     */
    public HomeClickHandler clickHandler;

    /**
     * The presenters are built at field initialisation, so they already exist when the base class
     * asks for them through getLifeCyclePresenters. The forwarding methods below can also rely on
     * these fields being non-null.
     */
    public MainPagerPresenter pagerPresenter = new MainPagerPresenter();
    public TabPresenter tabPresenter = new TabPresenter();
    public DevGridPresenter gridPresenter = new DevGridPresenter();
    public GroupPresenter groupPresenter = new GroupPresenter();
    public DevListPresenter listPresenter = new DevListPresenter();
    /**
     * Holds statusMode and padStatisticInfo, which getPadStatusMode and getCountByStatusMode read
     * directly.
     */
    public DeviceAbnormalView statisticPresenter = new DeviceAbnormalView();
    public PadInfoPresenter padInfoPresenter = new PadInfoPresenter();
    public BatchOpPresenter batchOpPresenter = new BatchOpPresenter();
    public GridFragmentPresenter gridFragmentPresenter = new GridFragmentPresenter();
    public ListFragmentPresenter listFragmentPresenter = new ListFragmentPresenter();
    public ReportPresenter reportPresenter = new ReportPresenter();
    public DeviceStatePresenter deviceStatePresenter = new DeviceStatePresenter();
    public AboutPresenter aboutPresenter = new AboutPresenter();

    @BindView(4081)
    public RelativeLayout rlMainTitleLayout;
    @BindView(R2.id.tv_pad_group_op)
    public TextView tvPadGroupOp;
    @BindView(R2.id.tv_pad_status)
    public TextView tvPadStatus;
    @BindView(R2.id.tv_oem_pad_group_op)
    public TextView tvOemPadGroupOP;
    @BindView(R2.id.iv_new_pad_tip)
    public ImageView ivNewPadTip;
    @BindView(R2.id.iv_status_tip)
    public ImageView ivStatusTip;
    @BindView(R2.id.rl_pad_filler)
    public RelativeLayout rlPadFiller;
    @BindView(R2.id.tv_pad_group)
    public TextView tvPadGroup;
    @BindView(R2.id.rl_pad_title)
    public RelativeLayout rlPadTitle;
    @BindView(R2.id.tv_pad_grid_mode)
    public TextView tvPadGridMode;
    @BindView(R2.id.iv_pad_more)
    public ImageView ivPadMore;
    @BindView(R2.id.iv_pad_refresh)
    public ImageView ivPadRefresh;
    @BindView(4604)
    public NoTouchViewPager fragmentViewPager;
    @BindView(4548)
    public XTabLayout mTlMainTab;
    @BindView(4606)
    public View popupHindView;

    /**
     * Gives code outside the activity access to its presenter.
     */
    public static AbsPresenter presenterOf(HomeActivity activity) {
        // Returns the base class's mPresenter, which is the HomePresenter built by initPresenter.
        // It is typed as AbsPresenter, so callers get only that interface.
        return activity.mPresenter;
    }

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_main_activity;
    }

    @Override
    public List<BaseActBizPresenter> getLifeCyclePresenters() {
        // Every presenter field appears in this list. A fresh ExtraPresenter is made on each call,
        // and no field here keeps a reference to it.
        return Arrays.asList(pagerPresenter,tabPresenter,reportPresenter,aboutPresenter,new ExtraPresenter(),gridPresenter
                ,padInfoPresenter,groupPresenter,listPresenter,statisticPresenter,batchOpPresenter,gridFragmentPresenter
                ,listFragmentPresenter,deviceStatePresenter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides the soft keyboard after any returned result, whatever the request or result code.
        InputMethodUtil.hideActivitySoftInput(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view fields used just below must already be bound once super.onCreate returns, or
        // these calls would fail.
        super.onCreate(savedInstanceState);
        // In title mode 1 the title, the back arrow and the standard batch button are hidden, and
        // the OEM batch button is shown instead. Both batch buttons lead to showBatchOpPop in
        // onViewClicked, so the action stays the same.
        if (AppBuildConfig.homeTitleMode == 1) {
            title.setVisibility(View.GONE);
            tvPadGroupOp.setVisibility(View.GONE);
            backIv.setVisibility(View.GONE);
            tvOemPadGroupOP.setVisibility(View.VISIBLE);
        }

        backIv.setOnClickListener(new BackClickListener(this));

        // Clicks only start being handled once this handler exists.
        clickHandler = new HomeClickHandler(this);

        downloadReceiver = new WebDownReceiver();
        IntentFilter downIntentFilter = new IntentFilter();
        downIntentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Each onCreate registers a new receiver instance. onDestroy unregisters the instance
        // stored in the field.
        registerReceiver(downloadReceiver, downIntentFilter);
        homeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter homeIntent = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcherReceiver, homeIntent);
        // Sent once for each creation of the activity, not on every resume.
        StatisticsHelper.statisticsStatInfo("oem_phone_show", null);
        // The about data is loaded only when the build enables it.
        if (AppBuildConfig.supportAbout) {
            if (aboutPresenter != null) {
                aboutPresenter.load();
            }
        }
    }

    public void checkDevViewModel() {
        pagerPresenter.checkDevViewModel();
    }

    /**
     * The annotation binds the ids from R2, while the body below compares view ids against R.
     */
    @OnClick({R2.id.tv_pad_grid_mode, R2.id.tv_oem_pad_group_op, R2.id.iv_pad_more, R2.id.tv_pad_status,
            R2.id.tv_pad_group_op, R2.id.iv_pad_refresh, R2.id.tv_pad_group, 4606})
    public void onViewClicked(View view) {
        HomeClickHandler clickHandler = this.clickHandler;
        if (clickHandler != null) {
            // Fast repeated taps are dropped before any branch runs, so a double tap cannot open a
            // popup twice.
            if (!ClickUtil.isFastDoubleClick()) {
                int id = view.getId();
                if (id == R.id.iv_pad_refresh) {
                    clickHandler.activity.refreshData();
                } else if (id == R.id.tv_pad_grid_mode) {
                    clickHandler.activity.showDevGridManage();
                } else if (id == R.id.tv_pad_status) {
                    StatisticsHelper.statisticsStatInfo("click_main_all_device_btn", null);
                    clickHandler.activity.showAbnormalDev();
                } else if (id == R.id.iv_pad_more) {
                    StatisticsHelper.statisticsStatInfo("click_main_right_button_more", null);
                    clickHandler.activity.showDevListManage();
                } else if (id == R.id.tv_pad_group_op || id == R.id.tv_oem_pad_group_op) {
                    StatisticsHelper.statisticsStatInfo("click_batch_operation", null);
                    clickHandler.activity.showBatchOpPop();
                } else if (id == R.id.tv_pad_group) {
                    StatisticsHelper.statisticsStatInfo("click_main_switch_group", null);
                    // Opens the group drawer from the start edge. clickGroupSelectConfirm closes
                    // it again.
                    clickHandler.activity.drawerLayout.openDrawer(Gravity.START);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the DataManager instance before the receivers are unregistered.
        DataManager.instance().destroyInstance();
        if (homeWatcherReceiver != null) {
            // unregisterReceiver throws if the receiver is not registered. The failure is only
            // logged, so the second receiver is still unregistered.
            try {
                unregisterReceiver(homeWatcherReceiver);
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
        if (downloadReceiver != null) {
            try {
                unregisterReceiver(downloadReceiver);
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the first key-down event is handled. Holding the back key produces repeats with a
        // count above 0, and those fall through to return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            // Exit needs two presses within 1500 ms. For example, if the last press was 3000 ms
            // ago, the hint toast shows and the time is recorded. A second press 800 ms later then
            // calls exitApp. The timestamp lives on ActivationHelper, so it is shared beyond this
            // activity.
            if (System.currentTimeMillis() - ActivationHelper.lastBackPressTime > 1500) {
                ToastHelper.show("再按一次退出我的云手机");
                ActivationHelper.lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivationHelper.exitApp(this);
            }
            return false;
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the newest intent and not the
        // one that first started the activity.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // One-shot flag: when set, the right-in/right-out transition is applied once and the flag
        // is cleared, so later resumes use the default transition.
        if(GlobalUtil.isCustomerServiceToTop){
            overridePendingTransition(R.anim.basic_transition_right_in,R.anim.basic_transition_right_out);
            GlobalUtil.isCustomerServiceToTop=false;
        }
    }

    public void refreshData() {
        // Both the refresh icon and padListRefresh end up here.
        groupPresenter.refreshDevices();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The result is set to RESULT_OK on every start.
        setResult(RESULT_OK);
        String curVersionName = AppBuildConfig.versionName;
        // The stored version name defaults to an empty string. The first start therefore writes
        // the current name, and later starts write only when the build's version name differs.
        Object localVersionName = CCSPUtil.get(mContext, "versionName", "");
        if (!curVersionName.equals(localVersionName)) {
            CCSPUtil.put(mContext, "versionName", curVersionName);
        }

    }



    /**
     * The page is chosen by tab title text, while the index is only recorded in selectedTab.
     * Positions come from the size of pageList. With four pages, "客服" and "发现" go to page 2, "我的"
     * to page 3, "云手机" to page 0, and the purchase, activation and "福利" titles to page 1. A title
     * not listed only updates selectedTab.
     */
    public void onTabSelected(int tabIndex,String text) {
        MainPagerPresenter pager = pagerPresenter;
        pager.selectedTab = tabIndex;
        if ("客服".equals(text)) {
            pager.setPadPageSelected(false);
            if (pager.viewPager != null) {
                pager.currentPage = pager.pageList.size() - 2;
                pager.viewPager.setCurrentItem(pager.pageList.size() - 2, false);
            }
            pager.activity.overridePendingTransition(R.anim.basic_transition_right_in, R.anim.basic_transition_right_out);
        } else if ("交易".equals(text)) {
            pager.setPadPageSelected(false);
            pager.activity.overridePendingTransition(R.anim.basic_transition_right_in, R.anim.basic_transition_right_out);
        } else if ("发现".equals(text)) {
            pager.setPadPageSelected(false);
            // The size check keeps the target at page 1 or above. With three pages "发现" goes to
            // page 1; with two pages the pager does not move.
            if (pager.viewPager != null && pager.pageList.size() > 2) {
                pager.currentPage = pager.pageList.size() - 2;
                pager.viewPager.setCurrentItem(pager.pageList.size() - 2, false);
            }
            pager.activity.overridePendingTransition(R.anim.basic_transition_right_in, R.anim.basic_transition_right_out);
        } else if ("云手机".equals(text)) {
            // Only this title marks the pad page as selected. Every other title passes false.
            pager.setPadPageSelected(true);
            NoTouchViewPager viewPager = pager.viewPager;
            if (viewPager != null) {
                pager.currentPage = 0;
                viewPager.setCurrentItem(0, false);
            }
            pager.activity.overridePendingTransition(R.anim.basic_slide_in_from_right, R.anim.basic_slide_out_from_left);
        } else if ("购买云手机".equals(text)) {
            pager.setPadPageSelected(false);
            // When the host app has set a custom purchase callback, it receives a JSON argument
            // with type "new". The pager then stays put and no transition is set.
            if (BcpOemSdk.getInstance().customPurchasePageCallback != null) {
                BcpOemSdk.getInstance().customPurchasePageCallback.openCustomPurchasePage("{\"type\": \"new\"}");
            } else {
                NoTouchViewPager viewPager = pager.viewPager;
                if (viewPager != null) {
                    pager.currentPage = 1;
                    viewPager.setCurrentItem(1, false);
                }
                pager.activity.overridePendingTransition(R.anim.basic_slide_in_from_right, R.anim.basic_slide_out_from_left);
            }
        } else if ("使用激活码".equals(text)) {
            pager.setPadPageSelected(false);
            NoTouchViewPager viewPager = pager.viewPager;
            if (viewPager != null) {
                pager.currentPage = 1;
                viewPager.setCurrentItem(1, false);
            }
            pager.activity.overridePendingTransition(R.anim.basic_slide_in_from_right, R.anim.basic_slide_out_from_left);
        } else if ("激活云手机".equals(text)) {
            pager.setPadPageSelected(false);
            NoTouchViewPager viewPager = pager.viewPager;
            if (viewPager != null) {
                pager.currentPage = 1;
                viewPager.setCurrentItem(1, false);
            }
            pager.activity.overridePendingTransition(R.anim.basic_slide_in_from_right, R.anim.basic_slide_out_from_left);
        } else if ("福利".equals(text)) {
            pager.setPadPageSelected(false);
            NoTouchViewPager viewPager = pager.viewPager;
            if (viewPager != null) {
                pager.currentPage = 1;
                viewPager.setCurrentItem(1, false);
            }
            pager.activity.overridePendingTransition(R.anim.basic_slide_in_from_right, R.anim.basic_slide_out_from_left);
        } else if ("我的".equals(text)) {
            pager.setPadPageSelected(false);
            if (pager.viewPager != null) {
                pager.currentPage = pager.pageList.size() - 1;
                pager.viewPager.setCurrentItem(pager.pageList.size() - 1, false);
            }
            pager.activity.overridePendingTransition(R.anim.basic_transition_right_in, R.anim.basic_transition_right_out);
        }
    }

    public void setPagerPosition(int position) {
        // Only records the page number. The ViewPager itself is not moved.
        pagerPresenter.currentPage = position;
    }

    public void notifyDeviceRequest() {
        groupPresenter.requestDevices();
    }

    public void showVideoRewardTip(int count) {
    }

    public void showDevGridManage() {
        gridPresenter.showManage();
    }

    public boolean checkAndSetPadGridRow(long newPadCount) {
        return gridPresenter.checkAndSetRow(newPadCount);
    }

    public void changeGridType(int rowCount) {
        GridFragmentPresenter gridFragmentPresenter = this.gridFragmentPresenter;
        // Nothing happens if the grid fragment is no longer alive.
        if (LifeCycleChecker.isFragmentSurvival(gridFragmentPresenter.fragment)) {
            try {
                // Only row counts 2, 3 and 4 are passed to the fragment. Any other value, such as
                // 5 or 0, is ignored. Exceptions from the fragment are logged and not rethrown.
                switch (rowCount) {
                    case 2:
                        gridFragmentPresenter.fragment.setShowPadRow(2);
                        break;
                    case 3:
                        gridFragmentPresenter.fragment.setShowPadRow(3);
                        break;
                    case 4:
                        gridFragmentPresenter.fragment.setShowPadRow(4);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
    }

    public int getPadStatusMode() {
        return statisticPresenter.statusMode;
    }

    public void clickGroupSelectConfirm() {
        // The statistics refresh and mode reset come before the device request. When the group did
        // not change, none of the three runs.
        if (groupPresenter.hasSelectedGroupChanged()) {//分组变更了才需要重新请求设备
            upDataStatistic();//刷新异常统计
            resetAllPadMode();//重置云机展示mode
            groupPresenter.requestDevices();//请求设备列表
        }
        // The drawer closes whether or not the group changed.
        closeDrawer();
    }

    public void showAbnormalDev() {
        statisticPresenter.showAbnormalDevices();
    }

    public void closeDrawer() {
        // The drawer is not touched once the activity is finishing, destroyed or has no bound
        // drawer. isDestroyed is checked only on API 17 and above, where it exists.
        if (isFinishing() || drawerLayout == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            // Closes without animation, since false is passed for the animate flag.
            drawerLayout.closeDrawer(Gravity.START,false);
        }
    }

    public void padListRefresh() {
        refreshData();
    }

    public void upDataStatistic() {
        statisticPresenter.refreshStatistic();
    }

    public void setGameRedDotClick() {
        Objects.requireNonNull(tabPresenter);
    }

    public PadFragmentPresenter getPadFragmentPresenter() {
        // A stored list mode of 1 selects the list presenter. Any other value, including the
        // default 0, selects the grid presenter.
        int padListViewModel = (int) CCSPUtil.get(SingletonHolder.application, "key_dev_list_model", 0);
        return padListViewModel == 1 ? listFragmentPresenter : gridFragmentPresenter;
    }

    public GridFragmentPresenter getPadGridFragmentPresenter() {
        return gridFragmentPresenter;
    }

    public ListFragmentPresenter getPadListFragmentPresenter() {
        return listFragmentPresenter;
    }

    public long getCurrentGroupId() {
        List<GroupBean> groupBeanList = groupPresenter.groupBeanList;
        // Returns the selected group's id only when the group list is non-empty. A null or empty
        // list is logged and yields -1.
        if (groupBeanList != null && groupBeanList.size() != 0) {
            return groupPresenter.selectedGroup.getGroupId();
        }
        Rlog.d("DeviceGroupPresenter", "groupBeanList == null");
        return -1L;
    }

    public int getCountByStatusMode() {
        PadStatisticInfoBean padStatisticInfo = statisticPresenter.padStatisticInfo;
        int statusMode = getPadStatusMode();
        if (padStatisticInfo != null) {
            // Maps the status mode to one of the statistic lists and returns its size. For
            // example, mode 2 with three fault instances returns 3. A null list, missing
            // statistics or a mode outside 0 to 5 all give 0.
            switch (statusMode) {
                case 0:
                    return padStatisticInfo.getTotalInstances() != null ? padStatisticInfo.getTotalInstances().size() : 0;
                case 1:
                    return padStatisticInfo.getExpireInstances() != null ? padStatisticInfo.getExpireInstances().size() : 0;
                case 2:
                    return padStatisticInfo.getFaultInstances() != null ? padStatisticInfo.getFaultInstances().size() : 0;
                case 3:
                    return padStatisticInfo.getDisablePadList() != null ? padStatisticInfo.getDisablePadList().size() : 0;
                case 4:
                    return padStatisticInfo.getMaintInstances() != null ? padStatisticInfo.getMaintInstances().size() : 0;
                case 5:
                    return padStatisticInfo.getNewInstances() != null ? padStatisticInfo.getNewInstances().size() : 0;
                default:
                    return 0;
            }
        }
        return 0;
    }

    @Override
    public void sendUnreadMessage(int unreadMsgCount) {
    }

    public GroupBean getSelectGroupBean() {
        return groupPresenter.selectedGroup;
    }

    public boolean isPadListShowReviewModel() {
        int padListViewModel = (int) CCSPUtil.get(SingletonHolder.application, "key_dev_list_model", 0);
        // True only for stored mode 0, the default. A stored value such as 2 gives false here, yet
        // getPadFragmentPresenter still returns the grid presenter for it.
        return padListViewModel == 0;
    }

    public void setCustomIcon(List<Bitmap> normalIcons, List<Bitmap> selectedIcons) {
        TabPresenter tabPresenter = this.tabPresenter;
        // The icon lists are stored before any checks, so they are kept even when they cannot be
        // applied yet.
        tabPresenter.normalIcons = normalIcons;
        tabPresenter.selectedIcons = selectedIcons;
        if (tabPresenter.isHostSurvival() && tabPresenter.tabLayout != null) {
            // Custom icons are applied only when the host is alive, the tab layout exists, the
            // title count equals the tab count, and the normal icon count equals the title count.
            // For example, four titles, four tabs and four icons are applied and the method
            // returns. Three icons instead fall through to resetIcons.
            if (tabPresenter.tabTitles.size() == tabPresenter.tabLayout.getTabCount()) {
                List<Bitmap> icons = tabPresenter.normalIcons;
                if (icons != null && icons.size() == tabPresenter.tabTitles.size()) {
                    for (int i = 0; i < tabPresenter.tabTitles.size(); i++) {
                        XTabLayout.Tab tab = tabPresenter.tabLayout.getTabAt(i);
                        if (tab != null) {
                            assert tab.getCustomView() != null;
                            ((TextView) tab.getCustomView().findViewById(R.id.indicator_text)).setText(tabPresenter.tabTitles.get(i));
                            // The selected tab gets its icon from selectedIcons at the same index,
                            // and every other tab gets its normal icon.
                            if (tab.isSelected()) {
                                ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image))
                                        .setImageBitmap(tabPresenter.selectedIcons.get(i));
                            } else {
                                ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image))
                                        .setImageBitmap(tabPresenter.normalIcons.get(i));
                            }
                        }
                    }
                    return;
                }
            }
            // Reached when a count does not match, so the tabs fall back to their default icons.
            // When the host is not alive or the layout is missing, nothing is reset.
            tabPresenter.resetIcons();
        }
    }

    public void resetTabIcons() {
        tabPresenter.resetIcons();
    }

    /**
     * 底部栏切换到客服
     */
    public void switchTab2ServiceCenter() {
        List<String> tabTitles = tabPresenter.tabTitles;
        // Acts only when there are exactly four tab titles, and then selects index 2. Any other
        // count leaves the tabs unchanged.
        if (tabTitles != null && tabTitles.size() == 4) {
            tabPresenter.selectTab(2);
        }
    }

    /**
     * 切换到客服中心
     */
    public void switchPager2ServiceCenter() {
        MainPagerPresenter pager = pagerPresenter;
        // Moves to page 2 only when there are exactly four pages. Tab selection and selectedTab
        // are left unchanged.
        if (pager.viewPager != null && pager.pageList.size() == 4) {
            pager.currentPage = 2;
            pager.viewPager.setCurrentItem(2, false);
        }
    }

    /**
     * 切换到购买中心
     */
    public void switchPager2PurchaseCenter() {
        MainPagerPresenter pager = pagerPresenter;
        // Purchase is page 1 in a four-page layout.
        if (pager.viewPager != null && pager.pageList.size() == 4) {
            pager.currentPage = 1;
            pager.viewPager.setCurrentItem(1, false);
        }
    }

    /**
     * 切换到激活中心
     */
    public void switchPager2ActivationCenter() {
        MainPagerPresenter pager = pagerPresenter;
        // Activation shares position 1 with purchase. The page count decides which of the two
        // layouts applies: three pages means activation, four means purchase.
        if (pager.viewPager != null && pager.pageList.size() == 3) {
            pager.currentPage = 1;
            pager.viewPager.setCurrentItem(1, false);
        }
    }

    /**
     * 切换到云手机
     */
    public void switchPager2Pad() {
        MainPagerPresenter pager = pagerPresenter;
        NoTouchViewPager viewPager = pager.viewPager;
        // No page-count check is needed here, because the pad page is always position 0.
        if (viewPager != null) {
            pager.currentPage = 0;
            viewPager.setCurrentItem(0, false);
        }
    }

    /**
     * 完成资源的读取
     */
    public void completionReadCoupon() {
        // Runs the statistic query only on the first completion in the process, because the flag
        // is static and is cleared right after.
        if (isOneRequest) {
            findPadStatisticInfo();
            isOneRequest = false;
        }
    }

    /**
     * 云机单项查询
     */
    public void findPadStatisticInfo() {
        padInfoPresenter.loadStatisticInfo();
    }

    public void resetAllPadMode() {
        // Called by clickGroupSelectConfirm before devices are requested again for a new group.
        statisticPresenter.resetPadMode();
    }

    public void showBatchOpPop() {
        // Reached from both batch buttons through onViewClicked.
        batchOpPresenter.showPop();
    }

    public void showDevListManage() {
        // Reached from the "more" icon through onViewClicked, after its statistics event is sent.
        listPresenter.showManage();
    }

    public void reportApps() {
        reportPresenter.report();
    }
}
