/*
 * Runs the main screen: a tab bar, a fragment pager, a drawer of device groups and several popups,
 * with the work split across business presenters that getLifeCyclePresenters hands to the base
 * activity. The activity's public methods read and write those presenters' fields directly, so
 * state such as pager position, status mode, selected group and tab icons lives in the presenters
 * and is shared through this class. onCreate registers a download-complete receiver and a
 * system-dialog receiver, and onDestroy unregisters both. The back icon and the back key both
 * leave through HomeKeyDownUtil.finishHome. The grid row count is stored per user in SpHelper and
 * pushed to the grid fragment.
 */
package com.brivitor.sdk.home.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.receiver.HomeWatcherReceiver;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseMvpActivity2;
import com.brivitor.sdk.base.utils.GlobalUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.AppBuildConfig;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.dialog.NewCommonDialog;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.basic.receiver.WebDownReceiver;
import com.brivitor.sdk.home.presenter.HomeActivityPresenter;
import com.brivitor.sdk.home.presenter.impl.HomeActivityPresenterImpl;
import com.brivitor.sdk.home.biz.main.BatchOpPopPresenter;
import com.brivitor.sdk.home.biz.main.DevGridManagePresenter;
import com.brivitor.sdk.home.biz.main.DevListManagePresenter;
import com.brivitor.sdk.home.biz.main.HomeViewPagerPresenter;
import com.brivitor.sdk.home.biz.main.HomeExtraPresenter;
import com.brivitor.sdk.home.biz.main.statistic.PadStatisticPresenter;
import com.brivitor.sdk.home.biz.main.HomeMiscPresenter;
import com.brivitor.sdk.home.biz.main.AppReportPresenter;
import com.brivitor.sdk.home.biz.main.common.HomeBizPresenter;
import com.brivitor.sdk.home.biz.main.deviceabnormal.DeviceAbnormalPresenter;
import com.brivitor.sdk.home.biz.main.devicegroup.DeviceGroupPresenter;
import com.brivitor.sdk.home.biz.main.maintab.MainTabPresenter;
import com.brivitor.sdk.home.biz.main.padfragment.PadFragmentPresenterBase;
import com.brivitor.sdk.home.biz.main.padfragment.PadGridFragmentPresenter;
import com.brivitor.sdk.home.biz.main.padfragment.PadListFragmentPresenter;
import com.brivitor.sdk.home.helper.main.HomeKeyDownUtil;
import com.brivitor.sdk.home.helper.main.MainOnClicker;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.DensityUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.listener.SafeClickListener;
import com.brivitor.sdk.libcommon.sys.ActivityHelper;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.NoTouchViewPager;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 主界面类
 */
public class HomeActivity extends BaseMvpActivity2 {

    /**
     * Static, so it outlives any one instance; completionReadCoupon clears it after its first
     * statistic request, and later calls skip the request.
     */
    public static boolean isOneRequest = true;
    /**
     * Not bound with BindView; onCreate looks it up by R.id.back and attaches the exit-dialog
     * listener.
     */
    public ImageView backIv;
    /**
     * 左侧侧滑按钮
     */
    @BindView(R2.id.tv_pad_group)
    public TextView tvPadGroup;
    /**
     * 批量操作按钮
     */
    @BindView(R2.id.tv_pad_group_op)
    public TextView tvPadGroupOp;
    /**
     * 异常设备数字提示
     * 切换显示异常云机按钮
     */
    @BindView(R2.id.tv_pad_status)
    public TextView tvPadStatus;
    /**
     * 云机列阵数量切换按钮
     */
    @BindView(R2.id.tv_pad_grid_mode)
    public TextView tvPadGridMode;
    /**
     * 刷新
     */
    @BindView(R2.id.iv_pad_refresh)
    public ImageView ivPadRefresh;
    /**
     * 更多操作点击按钮
     */
    @BindView(R2.id.iv_pad_more)
    public ImageView ivPadMore;
    /**
     * Pages are changed only from code in this class, always with setCurrentItem(..., false) so
     * the switch is not animated.
     */
    @BindView(R2.id.fragment_view_pager)
    public NoTouchViewPager fragmentViewPager;
    @BindView(R2.id.rl_pad_title)
    public RelativeLayout rlPadTitle;
    /**
     * 抽屉布局
     */
    @BindView(R2.id.drawer_layout)
    public DrawerLayout drawerLayout;
    /**
     * 云机分组列表
     */
    @BindView(R2.id.rv_dev_group)
    public RecyclerView rvDevGroup;
    @BindView(R2.id.sdv_ad_img)
    public SimpleDraweeView mSdvAdImg;
    @BindView(R2.id.tl_main_tab)
    public XTabLayout mTlMainTab;
    @BindView(R2.id.rl_main_title_layout)
    public RelativeLayout rlMainTitleLayout;
    @BindView(R2.id.rl_pad_filler)
    public RelativeLayout rlPadFiller;
    @BindView(R2.id.iv_status_tip)
    public ImageView ivStatusTip;
    @BindView(R2.id.id_popup_hindview)
    public View popupHindView;
    @BindView(R2.id.ll_index_tablayout)
    public LinearLayout tabLayout;
    @BindView(R2.id.iv_new_pad_tip)
    public ImageView ivNewPadTip;
    /**
     * Created in onCreate; onViewClicked returns early while it is null and routes every action
     * through its mainActivity field.
     */
    private MainOnClicker mainOnClicker;
    /**
     * Registered in onCreate for DownloadManager.ACTION_DOWNLOAD_COMPLETE and unregistered in
     * onDestroy.
     */
    private WebDownReceiver webDownReceiver;
    /**
     * Registered in onCreate for ACTION_CLOSE_SYSTEM_DIALOGS, which the system sends when the Home
     * key is pressed, and unregistered in onDestroy.
     */
    private HomeWatcherReceiver homeWatcherReceiver = null;// home键广播监听
    /**
     * These presenters are built when the field is initialised, so the same instances are in
     * getLifeCyclePresenters and in the accessors below. Activity methods reach straight into
     * their fields.
     */
    private HomeViewPagerPresenter homeViewPagerPresenter = new HomeViewPagerPresenter();
    private MainTabPresenter mainTabPresenter = new MainTabPresenter();
    private DevGridManagePresenter devGridManagePresenter = new DevGridManagePresenter();
    private DeviceGroupPresenter deviceGroupPresenter = new DeviceGroupPresenter();
    private DevListManagePresenter devListManagePresenter = new DevListManagePresenter();
    private DeviceAbnormalPresenter deviceAbnormalPresenter = new DeviceAbnormalPresenter();
    private PadStatisticPresenter padStatisticPresenter = new PadStatisticPresenter();
    private BatchOpPopPresenter batchOpPopPresenter = new BatchOpPopPresenter();
    private PadGridFragmentPresenter padGridFragmentPresenter = new PadGridFragmentPresenter();
    private PadListFragmentPresenter padListFragmentPresenterField = new PadListFragmentPresenter();
    private AppReportPresenter appReportPresenter = new AppReportPresenter();
    private HomeMiscPresenter miscPresenter = new HomeMiscPresenter();

    @Override
    public final List<BaseActBizPresenter> getLifeCyclePresenters() {
        // The fields keep the same instances across calls, but HomeBizPresenter and
        // HomeExtraPresenter are created anew on each call. The base activity receives them in
        // this order.
        return Arrays.asList(homeViewPagerPresenter
                , mainTabPresenter
                , new HomeBizPresenter()
                , appReportPresenter
                , new HomeExtraPresenter()
                , devGridManagePresenter
                , padStatisticPresenter
                , deviceGroupPresenter
                , devListManagePresenter
                , deviceAbnormalPresenter
                , batchOpPopPresenter
                , padGridFragmentPresenter
                , padListFragmentPresenterField
                , miscPresenter
        );
    }

    @Override
    public final int getContentLayoutId() {
        // The base activity inflates this layout, since this class never calls setContentView
        // itself.
        return R.layout.brivitor_home_main_activity;
    }

    public void showVideoRewardTip(int taskId) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first: the layout supplied through getContentLayoutId has to be in place before
        // findViewById below can find the back view.
        super.onCreate(savedInstanceState);
        backIv = findViewById(R.id.back);
        backIv.setOnClickListener(new SafeClickListener() {
            @Override
            public final void onSafeClick() {
                //退出的提示框
                NewCommonDialog exitDialog = new NewCommonDialog();
                exitDialog.isContentCenter(true);
                exitDialog.isContentTextHorizontal(true);
                // Only the confirm button is wired, and it leads to exitHome.
                exitDialog.setOkClickeListener(() -> {
                    exitHome();
                });
                // The bundle arguments are title, message, confirm text and cancel text, in that
                // order.
                openDialog(exitDialog, exitDialog.getArgumentsBundle("退出提示", "请确认是否退出云手机大厅", "确定", "取消"));
            }

            private void exitHome() {
                // Exit happens only while the presenter from initPresenter is still attached.
                if (mPresenter != null) {
                    HomeKeyDownUtil.finishHome(HomeActivity.this);
                }
            }
        });
        mainOnClicker = new MainOnClicker(this);
        webDownReceiver = new WebDownReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Every registerReceiver here needs the matching unregisterReceiver in onDestroy, or the
        // receiver outlives the activity.
        registerReceiver(webDownReceiver, intentFilter);//监听下载完成
        // 监听关闭系统对话框广播(Home键) 实例化过滤器并设置要过滤的广播
        homeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter mHomeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcherReceiver, mHomeFilter);
        ((HomeActivityPresenter) mPresenter).loadHomeData();
        ((HomeActivityPresenter) mPresenter).loadExtraData();
        // Logged on every creation of the activity, including recreation.
        StatisticsHelper.onEvent("oem_phone_show", null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start, so a caller that started this for a result gets RESULT_OK whenever
        // it finishes.
        setResult(RESULT_OK);
        String newVersion = AppBuildConfig.versionName;
        // The current version name is written only when it differs from the stored one, so the
        // first run or an upgrade updates the preference.
        if (!newVersion.equals(SpHelper.get(mContext, "versionName", ""))) {
            SpHelper.put(mContext, "versionName", newVersion);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // One-shot flag: the right-in and right-out transition plays once, and the flag is cleared
        // so later resumes use the default animation.
        if (GlobalUtil.isCustomerServiceToTop) {
            overridePendingTransition(R.anim.basic_transition_right_in, R.anim.basic_transition_right_out);
            GlobalUtil.isCustomerServiceToTop = false;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, later getIntent calls would still return the intent that first created
        // this single activity.
        setIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returned result is also reported to ActivityHelper, whatever the request code.
        ActivityHelper.onActivityResultReturned(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The DataManager singleton is torn down together with this screen.
        DataManager.instance().destroyInstance();
        if (null != homeWatcherReceiver) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that case is logged instead of crashing the destroy path.
            try {
                unregisterReceiver(homeWatcherReceiver);
            } catch (Exception e) {
                LogUtil.p(e.getMessage());
            }
        }
        if (null != webDownReceiver) {
            try {
                unregisterReceiver(webDownReceiver);
            } catch (Exception e) {
                LogUtil.p(e.getMessage());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-press exit: a back press more than 1500 ms after the stored time shows the toast
        // and records the time, and a press within 1500 ms exits. Example: a press at 10000 ms
        // stores 10000; a press at 11200 ms (difference 1200) exits; a press at 12000 ms instead
        // (difference 2000) toasts again. Key repeats are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - HomeKeyDownUtil.exitTime) > 1500) {
                ToastHelper.show("再按一次退出我的云手机");
                HomeKeyDownUtil.exitTime = System.currentTimeMillis();
            } else {
                HomeKeyDownUtil.finishHome(this);
            }
        }
        // super.onKeyDown is not called, and false is returned for every key code.
        return false;
    }

    @Override
    public final AbsPresenter initPresenter() {
        // onCreate casts mPresenter to HomeActivityPresenter, so the object returned here must
        // implement it.
        return new HomeActivityPresenterImpl();
    }


    /**
     * Clicks on the popup mask and the ad image also arrive here, but no branch below matches
     * their ids, so they pass the guards and do nothing.
     */
    @OnClick({R2.id.tv_pad_grid_mode, R2.id.iv_pad_more, R2.id.tv_pad_status, R2.id.tv_pad_group_op
            , R2.id.iv_pad_refresh, R2.id.tv_pad_group, R2.id.id_popup_hindview, R2.id.sdv_ad_img})
    public void onViewClicked(View view) {
        if (mainOnClicker == null) {
            return;
        }
        // Drops the second tap of a fast double tap, so popups and refreshes are not triggered
        // twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.iv_pad_refresh) {
            // Actions go through mainOnClicker.mainActivity rather than this, so they follow
            // whatever activity the clicker holds.
            mainOnClicker.mainActivity.refreshData();
        } else if (i == R.id.tv_pad_grid_mode) {
            mainOnClicker.mainActivity.showDevGridManage();
        } else if (i == R.id.tv_pad_status) {
            StatisticsHelper.onEvent("click_main_all_device_btn", null);
            mainOnClicker.mainActivity.showAbnormalDev();
        } else if (i == R.id.iv_pad_more) {
            StatisticsHelper.onEvent("click_main_right_button_more", null);
            mainOnClicker.mainActivity.showDevListManage();
        } else if (i == R.id.tv_pad_group_op) {
            StatisticsHelper.onEvent("click_batch_operation", null);
            mainOnClicker.mainActivity.showBatchOpPop();
        } else if (i == R.id.tv_pad_group) {
            StatisticsHelper.onEvent("click_main_switch_group", null);
            mainOnClicker.mainActivity.drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * 关闭抽屉
     */
    public void closeDrawer() {
        // Touching the drawer of a finishing or destroyed activity is skipped; isDestroyed exists
        // only from API 17, hence the version check.
        if (isFinishing() || drawerLayout == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            // Passing false closes the drawer at once, without the slide animation.
            drawerLayout.closeDrawer(Gravity.START, false);
        }
    }

    public void sendUnreadMessage(int count) {

    }

    /**
     * With the static flag, only the first call in the process fetches statistics; later calls
     * return without doing anything.
     */
    public void completionReadCoupon() {
        if (isOneRequest) {
            findPadStatisticInfo();
            isOneRequest = false;
        }
    }

    public void showBatchOpPop() {
        // Restyles the title for the open popup: white title and filler backgrounds, a visible
        // mask, hidden refresh and more icons, and an upward arrow on the batch button.
        if (batchOpPopPresenter.isHostSurvival()) {
            HomeActivity host = batchOpPopPresenter.mHostActivity;
            host.rlMainTitleLayout.setBackgroundColor(host.getResources().getColor(R.color.base_white));
            host.rlPadFiller.setBackgroundColor(host.getResources().getColor(R.color.base_white));
            host.popupHindView.setVisibility(View.VISIBLE);
            host.ivPadRefresh.setVisibility(View.GONE);
            host.ivPadMore.setVisibility(View.GONE);
            Drawable upwardDrawable = host.getResources().getDrawable(R.drawable.app_icon_group_upward);
            // setCompoundDrawables uses the drawable's own bounds, so bounds must be set first or
            // the arrow is drawn with empty bounds.
            upwardDrawable.setBounds(0, 0, upwardDrawable.getMinimumWidth(), upwardDrawable.getMinimumHeight());
            host.tvPadGroupOp.setCompoundDrawables(null, null, upwardDrawable, null);
            // Guard so a popup that is already open is not shown again.
            if (!batchOpPopPresenter.mDevBatchOpPop.isShowing()) {
                batchOpPopPresenter.mDevBatchOpPop.showAsDropDown(host.rlPadFiller, 0, 0, Gravity.TOP);
            }
        }
    }

    public boolean isShowTask() {
        return homeViewPagerPresenter.isShowTask;
    }

    public boolean isShowDiscover() {
        return homeViewPagerPresenter.isShowDiscover;
    }

    public boolean isShowDeal() {
        return homeViewPagerPresenter.isShowDeal;
    }

    /**
     * Returns the tab position, which can differ from the page position that setPagerPosition
     * writes.
     */
    public int getTabIndexForPager() {
        return homeViewPagerPresenter.mCurrentPageTabPosition;
    }

    /**
     * Only records the position on the presenter; the pager is not moved.
     */
    public void setPagerPosition(int position) {
        homeViewPagerPresenter.mCurrentPagePosition = position;
    }

    public void setGameRedDotClick() {
        mainTabPresenter.setGameRedDotClick();
    }

    /****************** home-tab区域Start ***********************/
    public void setCustomIcon(List<Bitmap> customIconBitmapsDefault, List<Bitmap> customIconBitmapsSelected) {
        // The bitmaps are stored on the presenter even when its host is gone, so they are
        // available for later use.
        mainTabPresenter.customIconBitmapsDefault = customIconBitmapsDefault;
        mainTabPresenter.customIconBitmapsSelected = customIconBitmapsSelected;
        if (mainTabPresenter.isHostSurvival() && mainTabPresenter.mTlMainTab != null) {
            // Fast path only when the label count, tab count and default icon count all match.
            // Example: 5 labels, 5 tabs and 5 default icons update each tab in place; 5 labels
            // with 4 default icons fall through to resetTabLayout.
            if (mainTabPresenter.itemTexts.size() == mainTabPresenter.mTlMainTab.getTabCount()
                    && mainTabPresenter.customIconBitmapsDefault != null
                    && mainTabPresenter.customIconBitmapsDefault.size() == mainTabPresenter.itemTexts.size()) {
                for (int i = 0; i < mainTabPresenter.itemTexts.size(); i++) {
                    XTabLayout.Tab tab = mainTabPresenter.mTlMainTab.getTabAt(i);
                    if (tab != null) {
                        assert tab.getCustomView() != null;
                        ((TextView) tab.getCustomView().findViewById(R.id.indicator_text))
                                .setText(mainTabPresenter.itemTexts.get(i));
                        // The selected tab takes its icon from the selected list at the same
                        // index, and the other tabs from the default list.
                        if (tab.isSelected()) {
                            ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image))
                                    .setImageBitmap(mainTabPresenter.customIconBitmapsSelected.get(i));
                        } else {
                            ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image))
                                    .setImageBitmap(mainTabPresenter.customIconBitmapsDefault.get(i));
                        }
                    }
                }
                return;
            }
            mainTabPresenter.resetTabLayout();
        }
    }

    public void resetTabIcons() {
        mainTabPresenter.resetTabLayout();
    }
    /****************** home-tab区域End ***********************/

    public void padListRefresh() {
        refreshData();
    }

    /****************** Pager区域Start ***********************/

    /**
     * 重新请求分组数据
     */
    public void refreshData() {
        // Refresh starts by re-requesting group data, not the pad list directly.
        deviceGroupPresenter.requestGroupData();
    }

    public void onTabSelected(int position, String label) {
        HomeViewPagerPresenter presenter = homeViewPagerPresenter;
        // Stored before the label is checked, so even an unknown label updates the clicked
        // position.
        presenter.mClickedTabPosition = position;
        // The target page is counted from the end of the fragment list. Example: with 4 fragments
        // this label goes to page 2, and "我的" goes to page 3.
        if ("客服".equals(label)) {
            presenter.doOnOffPadGrid(false);
            if (presenter.fragmentViewPager != null) {
                presenter.mCurrentPagePosition = presenter.mFragments.size() - 2;
                presenter.fragmentViewPager.setCurrentItem(presenter.mFragments.size() - 2, false);
            }
            presenter.mainActivity.overridePendingTransition(R.anim.basic_transition_right_in,
                    R.anim.basic_transition_right_out);
            return;
        }
        // This label only turns the pad grid off; the page stays as it is, and the shared right-in
        // animation at the end plays.
        if ("交易".equals(label)) {
            presenter.doOnOffPadGrid(false);
        } else if ("发现".equals(label)) {
            presenter.doOnOffPadGrid(false);
            // Unlike the "客服" branch, the page moves only when there are more than two fragments.
            if (presenter.fragmentViewPager != null && presenter.mFragments.size() > 2) {
                presenter.mCurrentPagePosition = presenter.mFragments.size() - 2;
                presenter.fragmentViewPager.setCurrentItem(presenter.mFragments.size() - 2, false);
            }
            presenter.mainActivity.overridePendingTransition(R.anim.basic_transition_right_in,
                    R.anim.basic_transition_right_out);
            return;
        } else if ("云手机".equals(label)) {
            // The only branch that turns the pad grid on, going to page 0 with the slide
            // animation.
            presenter.doOnOffPadGrid(true);
            if (presenter.fragmentViewPager != null) {
                presenter.mCurrentPagePosition = 0;
                presenter.fragmentViewPager.setCurrentItem(0, false);
            }
            presenter.mainActivity.overridePendingTransition(R.anim.basic_slide_in_from_right,
                    R.anim.basic_slide_out_from_left);
            return;
        } else if ("购买云手机".equals(label) || "激活云手机".equals(label) || "福利".equals(label)) {
            presenter.doOnOffPadGrid(false);
            if (presenter.fragmentViewPager != null) {
                presenter.mCurrentPagePosition = 1;
                presenter.fragmentViewPager.setCurrentItem(1, false);
            }
            presenter.mainActivity.overridePendingTransition(R.anim.basic_slide_in_from_right,
                    R.anim.basic_slide_out_from_left);
            return;
        } else if ("我的".equals(label)) {
            presenter.doOnOffPadGrid(false);
            if (presenter.fragmentViewPager != null) {
                presenter.mCurrentPagePosition = presenter.mFragments.size() - 1;
                presenter.fragmentViewPager.setCurrentItem(presenter.mFragments.size() - 1, false);
            }
        } else {
            // Any label not listed above returns without changing page, grid or animation.
            return;
        }
        // Shared by the "交易" and "我的" branches, which are the only ones that fall through to here.
        presenter.mainActivity.overridePendingTransition(R.anim.basic_transition_right_in,
                R.anim.basic_transition_right_out);
    }

    public void switchPager2Pad() {
        if (homeViewPagerPresenter.fragmentViewPager != null) {
            homeViewPagerPresenter.mCurrentPagePosition = 0;
            homeViewPagerPresenter.fragmentViewPager.setCurrentItem(0, false);
        }
    }

    /**
     * 切换到客服界面
     */
    public void switchPager2ServiceCenter() {
        // Runs only with exactly four fragments, where page 2 is the same page the "客服" tab picks
        // (size minus 2).
        if (homeViewPagerPresenter.fragmentViewPager != null && homeViewPagerPresenter.mFragments.size() == 4) {
            homeViewPagerPresenter.mCurrentPagePosition = 2;
            homeViewPagerPresenter.fragmentViewPager.setCurrentItem(homeViewPagerPresenter.mCurrentPagePosition, false);
        }
    }

    /**
     * 切换到客服界面
     */
    public void switchTab2ServiceCenter() {
        // Goes through the tab bar instead of the pager, so the page change follows from the tab
        // selection.
        mainTabPresenter.selectServiceTab();
    }


    public void switchPager2PurchaseCenter() {
        // Page 1 is taken only in the four-fragment layout; switchPager2ActivationCenter uses the
        // same page in the three-fragment layout.
        if (homeViewPagerPresenter.fragmentViewPager != null && homeViewPagerPresenter.mFragments.size() == 4) {
            homeViewPagerPresenter.mCurrentPagePosition = 1;
            homeViewPagerPresenter.fragmentViewPager.setCurrentItem(homeViewPagerPresenter.mCurrentPagePosition, false);
        }
    }

    public void switchPager2ActivationCenter() {
        // Runs only when the pager has exactly three fragments.
        if (homeViewPagerPresenter.fragmentViewPager != null && homeViewPagerPresenter.mFragments.size() == 3) {
            homeViewPagerPresenter.mCurrentPagePosition = 1;
            homeViewPagerPresenter.fragmentViewPager.setCurrentItem(homeViewPagerPresenter.mCurrentPagePosition, false);
        }
    }

    /****************** drawerLayout区域Start ***********************/
    /**
     * 显示列阵管理弹窗
     */
    public void showDevGridManage() {
        DevGridManagePresenter presenter = devGridManagePresenter;
        if (presenter.mPadGridManageView != null && presenter.mDevGridManagePop != null
                && presenter.mHostActivity != null && presenter.mHostActivity.tvPadGridMode != null
                && !presenter.mDevGridManagePop.isShowing()) {
            // Drops the popup below the grid-mode button, shifted left by 28 dp converted to
            // pixels (roughly 84 px at density 3.0) and 8 px down.
            presenter.mDevGridManagePop.showAsDropDown(presenter.mHostActivity.tvPadGridMode,
                    -DensityUtil.dip2px(SingletonHolder.application, 28.0F), 8, Gravity.START);
        }
    }

    /**
     * 根据云机数量切换列阵模式
     */
    public boolean checkAndSetPadGridRow(int padNum) {
        DevGridManagePresenter presenter = devGridManagePresenter;
        boolean changed = false;
        // The grid mode is stored per user under a key with the user id appended; when nothing is
        // stored it defaults to 2 per row.
        int userId = (int) SpHelper.get(SingletonHolder.application, "userId", 0);
        String gridModelKey = "key_dev_grid_model_".concat(String.valueOf(userId));
        int gridModel = (int) SpHelper.get(SingletonHolder.application, gridModelKey, 2);
        int newGridModel = 2;
        // A stored 4 becomes 3 for 5 to 9 pads, stays 4 above 9, and becomes 2 for 4 or fewer. A
        // stored 3 becomes 2 for 4 or fewer pads. Any other value is kept. Example: stored 4 with
        // 7 pads stores 3 and returns true; stored 4 with 12 pads stays 4 and returns false;
        // stored 3 with 3 pads stores 2.
        if (gridModel == 4) {
            if (padNum <= 9 && padNum > 4) {
                SpHelper.put(SingletonHolder.application, gridModelKey, 3);
                changed = true;
                newGridModel = 3;
            } else if (padNum > 4) {
                newGridModel = gridModel;
            } else {
                // newGridModel already holds its initial 2 here, so only the preference needs
                // writing.
                SpHelper.put(SingletonHolder.application, gridModelKey, 2);
                changed = true;
            }
        } else if (gridModel != 3 || padNum > 4) {
            newGridModel = gridModel;
        } else {
            SpHelper.put(SingletonHolder.application, gridModelKey, 2);
            changed = true;
        }
        // The popup selection is always synced, but the grid fragment is changed only when the
        // preference was rewritten, which needs mHostActivity to be set.
        presenter.selected(newGridModel);
        if (changed) {
            presenter.mHostActivity.changeGridType(newGridModel);
        }
        return changed;
    }

    /*重置所有云机状态模式*/
    public void resetAllPadMode() {
        deviceAbnormalPresenter.resetAllPadMode();
    }

    /**
     * 根据云机异常类型获取数量
     */
    public int getCountByStatusMode() {
        DeviceAbnormalPresenter presenter = deviceAbnormalPresenter;
        if (presenter.padStatisticInfoBean != null) {
            // Modes 0 to 5 each pick one list of the statistic bean. A missing bean, a null list
            // or any other mode gives 0.
            int statusMode = presenter.statusMode;
            if (statusMode == 0) {
                if (presenter.padStatisticInfoBean.getPadGroupList() != null) {
                    return presenter.padStatisticInfoBean.getPadGroupList().size();
                }
            } else if (statusMode == 1) {
                if (presenter.padStatisticInfoBean.getExpirePadList() != null) {
                    return presenter.padStatisticInfoBean.getExpirePadList().size();
                }
            } else if (statusMode == 2) {
                if (presenter.padStatisticInfoBean.getFaultPadList() != null) {
                    return presenter.padStatisticInfoBean.getFaultPadList().size();
                }
            } else if (statusMode == 3) {
                if (presenter.padStatisticInfoBean.getDisablePadList() != null) {
                    return presenter.padStatisticInfoBean.getDisablePadList().size();
                }
            } else if (statusMode == 4) {
                if (presenter.padStatisticInfoBean.getMaintPadList() != null) {
                    return presenter.padStatisticInfoBean.getMaintPadList().size();
                }
            } else if (statusMode == 5) {
                if (presenter.padStatisticInfoBean.getNewbuyPadList() != null) {
                    return presenter.padStatisticInfoBean.getNewbuyPadList().size();
                }
            }
        }
        return 0;
    }

    public void showDevListManage() {
        DevListManagePresenter presenter = devListManagePresenter;
        if (presenter.mPadGListManageView != null && presenter.mDevListManagePop != null
                && presenter.mHostActivity != null && presenter.mHostActivity.ivPadMore != null
                && !presenter.mDevListManagePop.isShowing()) {
            // Drops the popup directly below the more icon, 8 px down, with no horizontal shift.
            presenter.mDevListManagePop.showAsDropDown(presenter.mHostActivity.ivPadMore, 0, 8,
                    Gravity.START);
        }
    }

    /**
     * 显示异常云机列表
     */
    public void showAbnormalDev() {
        deviceAbnormalPresenter.showDevAbnormalList();
    }

    /*
     * 获取当前的云机模式，<br/>
     * 分组模式显示 -> 0
     * 过期包到期 -> 1
     * 设备故障 -> 2
     * 停用云机 -> 3
     * 维护中 -> 4
     * 新购待激活 -> 5
     * */
    public int getPadStatusMode() {
        // Reads the presenter's field directly, so the value changes whenever
        // DeviceAbnormalPresenter changes it.
        return deviceAbnormalPresenter.statusMode;
    }
    /****************** drawerLayout区域End ***********************/

    public int getCurrentGroupId() {
        // Returns -1 when no groups are loaded; with a non-empty list, mSelectedGroup must already
        // be set.
        if (deviceGroupPresenter.groupBeanList != null && deviceGroupPresenter.groupBeanList.size() != 0) {
            return deviceGroupPresenter.mSelectedGroup.getGroupId();
        }
        LogUtil.d("DeviceGroupPresenter", "groupBeanList == null");
        return -1;
    }

    /*刷新云机数据*/
    public void notifyDeviceRequest() {
        deviceGroupPresenter.notifyDeviceRequest();
    }

    public void findPadStatisticInfo() {
        padStatisticPresenter.findPadStatisticInfo();
    }

    public void upDataStatistic() {
        deviceAbnormalPresenter.upDataStatistic();
    }

    /**
     * 确认分组选择
     */
    public void clickGroupSelectConfirm() {
        // The statistics, the pad list and the status mode are refreshed only when
        // confirmSelectGroup reports a change; the drawer closes either way.
        if (deviceGroupPresenter.confirmSelectGroup()) {//选择新的分组后，更新数量提醒
            deviceAbnormalPresenter.upDataStatistic();//重置标记重新获取数量统计后刷新
            // the list takes the new group before the mode reset asks for its pads
            deviceGroupPresenter.notifyDeviceRequest();//刷新一次最新云机展示
            deviceAbnormalPresenter.resetAllPadMode();
        }
        closeDrawer();
    }

    public void checkDevViewModel() {
        homeViewPagerPresenter.resetFragmentItem();
    }

    public boolean isPadListShowReviewModel() {
        // Reads the same key as getPadFragmentPresenter: a stored or default 0 means review mode
        // here, and there it selects the grid presenter.
        return (int) SpHelper.get(SingletonHolder.application, "key_dev_list_model", 0) == 0;
    }

    /**
     * 获取当前分组的设备总数
     */
    public int getGroupDeviceCount() {
        return deviceGroupPresenter.getGroupDeviceCount();
    }

    /****************** Pager区域End ***********************/

    public PadFragmentPresenterBase getPadFragmentPresenter() {
        // Only a stored 1 selects the list presenter; 0, the default, and any other value select
        // the grid presenter.
        int model = (int) SpHelper.get(SingletonHolder.application
                , "key_dev_list_model", 0);
        if (model == 1) {
            return padListFragmentPresenterField;
        } else {
            return padGridFragmentPresenter;
        }
    }

    public PadGridFragmentPresenter getPadGridFragmentPresenter() {
        return padGridFragmentPresenter;
    }

    public PadListFragmentPresenter getPadListFragmentPresenter() {
        return padListFragmentPresenterField;
    }

    /**
     * 设置每行显示的云机数量
     * 2表示每行2个
     * 3表示每行3个
     * 4表示每行4个
     */
    public void changeGridType(int padModel) {
        // Only a live grid fragment is updated, and only for 2, 3 or 4 per row; any other value is
        // ignored, and exceptions thrown by the fragment are logged.
        if (ActivityUtil.isAlive(padGridFragmentPresenter.padGridListFragment)) {
            try {
                if (padModel == 2) {
                    padGridFragmentPresenter.padGridListFragment.setShowPadRow(2);
                } else if (padModel == 3) {
                    padGridFragmentPresenter.padGridListFragment.setShowPadRow(3);
                } else if (padModel == 4) {
                    padGridFragmentPresenter.padGridListFragment.setShowPadRow(4);
                }
            } catch (Exception e) {
                LogUtil.p(e.getMessage());
            }
        }
    }

    public void reportApps() {
        // Delegates to AppReportPresenter, one of the presenters handed to the base activity.
        appReportPresenter.reportApps();
    }
}
