/*
 * Shows a full-screen dialog where the user picks a pad from the current group, or switches to a
 * paged list of groups and picks another group. Pads are split into pages of devicesPerPage
 * fragments in a ViewPager, and groups into pages of groupsPerPage inflated list views. Each pager
 * has a horizontal tab strip, and the two stay in sync in both directions: a tab tap moves the
 * pager, and a page change highlights and scrolls to its tab. The caller sets context through
 * onAttach and fills currentGroup and groupList, then calls refreshData, which rebuilds the device
 * pages and restarts a six-second countdown. Pad, group and quick-switch events reach the caller
 * through listeners that are cast to PadDialogCallback.
 */
package com.baidu.bcpoem.core.device.dialog;

import com.baidu.bcpoem.core.device.adapter.DevicePlayerPagerAdapter;
import com.baidu.bcpoem.core.device.biz.play.pad.PadDialogCallback;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.WrapContentHeightViewPager;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.device.adapter.PlayerDeviceTabAdapter;
import com.baidu.bcpoem.core.device.adapter.PlayerGroupTabAdapter;
import com.baidu.bcpoem.core.device.adapter.PlayerGroupViewPagerAdapter;
import com.baidu.bcpoem.core.device.view.impl.PlayDeviceListFragment;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 迷你Pad
 */
public class PadListDialog extends BaseDialog {

    /**
     * Log tag for every Rlog call in this dialog.
     */
    public static final String TAG = "PadListDialog";

    /**
     * Assigned in onAttach; inflateView returns early while it is null, so no view is bound before
     * attach.
     */
    public Context context;
    public ImageView quickSwitchView;
    // 当前分组
    public GroupBean currentGroup;
    public RelativeLayout deviceListLayout;
    public RelativeLayout groupListLayout;
    /**
     * Pads shown on each device page, used with ceil to count pages; for example 17 pads give
     * ceil(17 / 8) = 3 pages.
     */
    public int devicesPerPage = 8;
    /**
     * Groups shown on each group page; for example 10 groups give 2 pages.
     */
    public int groupsPerPage = 8;
    public TextView groupNameView;
    public PlayerGroupViewPagerAdapter groupPagerAdapter;
    public PlayerGroupTabAdapter groupTabAdapter;
    public RecyclerView groupTabRecycler;
    public WrapContentHeightViewPager groupPager;
    public DevicePlayerPagerAdapter devicePagerAdapter;
    public WrapContentHeightViewPager devicePager;
    public RecyclerView deviceTabRecycler;
    public PlayerDeviceTabAdapter deviceTabAdapter;
    /**
     * Shared with deviceTabAdapter, so refreshData clears and refills this same list instead of
     * replacing it, then notifies the adapter.
     */
    public List<String> deviceTabLabels = new ArrayList<>();
    /**
     * Shared with groupTabAdapter and refilled in place when the group name is tapped.
     */
    public List<String> groupTabLabels = new ArrayList<>();
    /**
     * Filled by the caller and sliced into pages by initGroupPager.
     */
    public List<GroupBean> groupList = new ArrayList<>();
    public int devicePageIndex = 0;
    public int groupPageIndex = 0;
    /**
     * Passed to every new device page so the page can mark the pad picked last time.
     */
    public String selectedPadCode;
    public GroupBean previousGroup;
    /**
     * The three listener types are empty interfaces, and each is cast to PadDialogCallback when
     * used, so any object assigned here must implement that callback or the cast throws.
     */
    public PadSelectListener padSelectListener;
    public QuickSwitchListener quickSwitchListener;
    public GroupSelectListener groupSelectListener;
    // 倒计时
    public PadListCountTimer countDownTimer;

    /**
     * 选中回调处理
     * @param bean
     * @param device
     */
    private void notifyPadSelected(PadBean bean , DeviceBean device){
        // Records the picked pad and its group before the callback runs, so the next device pages
        // mark this pad.
        selectedPadCode = bean.getInstanceCode();
        previousGroup = currentGroup;
        if (padSelectListener != null) {
            ((PadDialogCallback) padSelectListener).onPadSelected(bean, device);
        }
        // Every pad pick closes the dialog after the callback runs.
        dismiss();
    }

    /**
     * 初始化分组列表tab
     */
    public final void initGroupTab() {
        // The layout may lack the tab strip, in which case there is nothing to set up.
        if (groupTabRecycler == null)
            return;

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        groupTabRecycler.setLayoutManager(layoutManager);

        // The adapter and its tap listener are created only once and then reused on later calls; a
        // tab tap moves the group pager to that page.
        if (groupTabAdapter == null) {
            groupTabAdapter = new PlayerGroupTabAdapter(context, groupTabLabels);
            groupTabAdapter.tabSelectListener = (i) -> {
                setGroupPage(i);
            };
        }
        groupTabRecycler.setAdapter(groupTabAdapter);
    }

    public final void initDevicePager() {

        // With no current group, the existing device pager is left untouched.
        if (currentGroup == null)
            return;

        // 创建数据项
        int pageCount = (int) Math.ceil((currentGroup.getPadCount() * 1.0) / devicesPerPage);
        // Page numbers start at 1 through setPageNum(i + 1); with 0 pads, ceil gives 0 pages and
        // the adapter gets an empty list.
        ArrayList<PlayDeviceListFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            PlayDeviceListFragment playDeviceListFragment = new PlayDeviceListFragment();
            playDeviceListFragment.setGroupBean(currentGroup);
            playDeviceListFragment.setPageNum(i + 1);
            playDeviceListFragment.setSelectPadCode(selectedPadCode);
            // Each page forwards a pad tap to notifyPadSelected, which records the pick and
            // dismisses.
            playDeviceListFragment.setPadSelectListener((bean,device) -> {
                notifyPadSelected(bean,device);
            });
            fragmentList.add(playDeviceListFragment);
        }
        // Old page fragments are cleaned and removed from the child FragmentManager first.
        // executePendingTransactions runs that removal at once, before the new adapter adds its
        // fragments. Any exception is only printed, and building continues.
        if (devicePagerAdapter != null) {
            // 移除旧的分页fragment
            FragmentManager fragmentManager = getChildFragmentManager();
            try {
                if (devicePagerAdapter.fragments != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    for (PlayDeviceListFragment fragment : devicePagerAdapter.fragments) {
                        fragment.cleanData();
                        transaction.remove(fragment);
                    }
                    transaction.commit();
                    fragmentManager.executePendingTransactions();
                }
            } catch (Exception ex) {
                SystemPrintUtil.out(ex.getMessage());
            }
        }
        devicePagerAdapter = new DevicePlayerPagerAdapter(getChildFragmentManager(), fragmentList);
        if(devicePager != null) {
            devicePager.setAdapter(devicePagerAdapter);
            // On a swipe, the matching tab is highlighted and scrolled into view, but only when it
            // is not already selected.
            devicePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if(deviceTabRecycler==null)
                        return;
                    if(deviceTabAdapter !=null && deviceTabAdapter.selectedPosition !=position){
                        Rlog.d(TAG, "deviceTabAdapter:" + position);
                        deviceTabAdapter.selectedPosition = position;
                        deviceTabRecycler.scrollToPosition(position);
                        deviceTabAdapter.notifyDataSetChanged();
                    }
                }
            });
            // Opens at devicePageIndex, which refreshData resets to 0 when the tab adapter exists.
            devicePager.setCurrentItem(devicePageIndex);
        }

    }

    /**
     * 分组列表pager
     */
    public final void initGroupPager() {

        // 创建数据项
        int pageCount = (int) Math.ceil((groupList.size() * 1.0) / groupsPerPage);
        // Slices groupList into consecutive chunks; with 10 groups and 8 per page, page 0 gets
        // indexes 0–7 and page 1 gets 8–9, because the bound check stops the last chunk early.
        ArrayList<View> pageViewList = new ArrayList<>();
        List<List<GroupBean>> groupBeanList = new ArrayList<>();

        for (int i = 0; i < pageCount; i++) {
            // Each page inflates its own list view, which the adapter fills with that page's
            // groups.
            View view = getLayoutInflater().inflate(R.layout.device_player_rv_list, null, false);
            pageViewList.add(view);
            List<GroupBean> groupBeans = new ArrayList<>();
            for (int j = i * groupsPerPage; j < groupsPerPage * (i + 1); j++) {
                if(groupList!=null && j<groupList.size())
                    groupBeans.add(groupList.get(j));
            }
            groupBeanList.add(groupBeans);
        }

        // Needs currentGroup to be non-null, because its id is passed to the adapter. Tapping a
        // group goes to onGroupSelected.
        groupPagerAdapter = new PlayerGroupViewPagerAdapter(context, pageViewList, groupBeanList, currentGroup.getGroupId());
        groupPagerAdapter.groupClickListener = (groupBean) -> {
            onGroupSelected(groupBean);
        };
        if(groupPager != null) {
            groupPager.setAdapter(groupPagerAdapter);
            // Keeps the group tab strip in step with swipes, the same way as the device pager.
            groupPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if(groupTabRecycler==null)
                        return;
                    if(groupTabAdapter !=null && groupTabAdapter.selectedTab !=position){
                        groupTabAdapter.selectedTab = position;
                        groupTabRecycler.scrollToPosition(position);
                        groupTabAdapter.notifyDataSetChanged();
                    }
                }
            });
            // groupPageIndex was set by the group-name click just before this method runs, so the
            // pager opens on the current group's page.
            groupPager.setCurrentItem(groupPageIndex);
        }
    }


    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_play_padlist_layout;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Rlog.d(TAG, "inflateView");
        // Without a context set by onAttach, no view is looked up or bound.
        if (context == null)
            return;

        View viewBg = mRootView.findViewById(R.id.padlist_bg_view);
        deviceListLayout = mRootView.findViewById(R.id.rl_device_list);
        groupListLayout = mRootView.findViewById(R.id.rl_group_list);
        quickSwitchView = mRootView.findViewById(R.id.iv_device_quick_switch);
        groupNameView = mRootView.findViewById(R.id.tv_group_name);

        // 房间分组
        groupPager = mRootView.findViewById(R.id.view_pager_group);
        groupTabRecycler = mRootView.findViewById(R.id.rv_group_tab_page);

        // 手机列表
        devicePager = mRootView.findViewById(R.id.view_pager);
        deviceTabRecycler = mRootView.findViewById(R.id.rv_device_tab_page);

        // The dialog always opens on the device list, with the group list hidden.
        if(deviceListLayout!=null)
            deviceListLayout.setVisibility(View.VISIBLE);
        if(groupListLayout!=null)
            groupListLayout.setVisibility(View.GONE);

        if(quickSwitchView!=null){
            // 保存用户设置按开关默认状态
            boolean isQuickOn = (boolean) CCSPUtil.get(context, "key_dev_quick_switch", true);
            if(isQuickOn) {
                quickSwitchView.setImageResource(R.drawable.basic_switch_small_on);
            }else{
                quickSwitchView.setImageResource(R.drawable.basic_switch_small_off);
            }
        }

        // Only the tab strips are built here; the device pager is built by refreshData and the
        // group pager by the group-name click.
        initDeviceTab();
        initGroupTab();

        if(currentGroup!=null)
            groupNameView.setText(currentGroup.getGroupName());
    }

    @Override
    public void initBefore() {
        // Removes the dialog title bar; Android requires this before the content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        // 倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @OnClick({R.id.padlist_bg_view, R.id.iv_device_quick_switch, R.id.tv_group_name})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored.
        if (ClickUtil.isFastDoubleClick())
            return ;

        int viewId = view.getId();
        if (viewId == R.id.padlist_bg_view) {
            dismiss();
        } else if (viewId == R.id.iv_device_quick_switch) {
            // 快速切换
            if(quickSwitchView == null)
                return;
            // Flips the stored quick-switch flag, swaps the icon to match, and passes the new
            // value, !isQuickOn, to the callback.
            boolean isQuickOn = (boolean) CCSPUtil.get(context, "key_dev_quick_switch", true);
            if(isQuickOn) {
                quickSwitchView.setImageResource(R.drawable.basic_switch_small_off);
                CCSPUtil.put(context, "key_dev_quick_switch", false);
                Rlog.d("DeviceListSwitchPresenter", "KEY_DEV_QUICK_SWITCH  put false");
            }else {
                quickSwitchView.setImageResource(R.drawable.basic_switch_small_on);
                CCSPUtil.put(context, "key_dev_quick_switch", true);
                Rlog.d("DeviceListSwitchPresenter", "KEY_DEV_QUICK_SWITCH  put true");
            }
            if (quickSwitchListener != null) {
                ((PadDialogCallback) quickSwitchListener).onQuickSwitchChanged(!isQuickOn);
            }
        } else if (viewId == R.id.tv_group_name) {
            // 切换
            StatisticsHelper.statisticsStatInfo("click_device_switch_group_btn", null);

            // 创建数据项
            int pageCount = (int) Math.ceil((groupList.size() * 1.0) / groupsPerPage);
            // Tab labels are "1" through the page count; with 10 groups that gives "1" and "2".
            groupTabLabels.clear();
            for (int i = 0; i < pageCount; i++) {
                groupTabLabels.add((i + 1) + "");
            }
            // Finds the page holding the current group by comparing ids. For example, index 9
            // gives floor(9 / 8) = 1, the second page. If the group is not found, page 0 is used.
            groupPageIndex = 0;
            for (int i = 0; i < groupList.size(); i++) {
                if (currentGroup.getGroupId() == groupList.get(i).getGroupId()) {
                    if(i!=0)
                        groupPageIndex = (int) Math.floor((i * 1.0) / groupsPerPage);
                    break;
                }
            }
            if(groupTabAdapter !=null)
                groupTabAdapter.selectedTab = groupPageIndex;

            if(groupTabRecycler!=null)
                groupTabRecycler.scrollToPosition(groupPageIndex);
            // The group pager is rebuilt on every tap, and then the group list replaces the device
            // list on screen.
            initGroupPager();
            if(deviceListLayout!=null)
                deviceListLayout.setVisibility(View.GONE);
            if(groupListLayout!=null)
                groupListLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setWindow() {
        Window mWindow = getDialog().getWindow();
        if (mWindow == null)
            return;
        // Gives the dialog a colored background and stretches it over the whole screen.
        mWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.device_dialog_bg)));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * 选中分组回调和重置界面展示
     * @param groupBean
     */
    private void onGroupSelected(GroupBean groupBean) {
        // Only swaps the current group, notifies the callback and shows the device list again. The
        // device pages and tab labels still belong to the old group until refreshData runs.
        currentGroup = groupBean;
        if (groupSelectListener != null) {
            Rlog.d(TAG, "onDialogClickSelectGroup :" + groupBean.getGroupName());
            ((PadDialogCallback) groupSelectListener).onGroupSelected(groupBean);
        }

        if(deviceListLayout!=null)
            deviceListLayout.setVisibility(View.VISIBLE);
        if(groupListLayout!=null)
            groupListLayout.setVisibility(View.GONE);
    }

    private void setGroupPage(int i) {
        // Moving the pager fires its page listener, which then updates the tab highlight.
        if(groupPager!=null)
            groupPager.setCurrentItem(i);
    }

    /**
     * 初始化手机列表tab
     */
    public final void initDeviceTab() {
        if (deviceTabRecycler == null)
            return;

        // Mirrors initGroupTab: a horizontal strip with its adapter and listener created once; a
        // tab tap moves the device pager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        deviceTabRecycler.setLayoutManager(layoutManager);

        if (deviceTabAdapter == null) {
            deviceTabAdapter = new PlayerDeviceTabAdapter(context, deviceTabLabels);
            deviceTabAdapter.listener = (i) -> {
                setDevicePage(i);
            };
        }
        deviceTabRecycler.setAdapter(deviceTabAdapter);
    }

    private void setDevicePage(int i) {
        if(devicePager!=null)
            devicePager.setCurrentItem(i);
    }

    public void refreshData(){

        // Rebuilds the device tab labels from the pad count of currentGroup and resets the
        // selection to the first page.
        if(currentGroup !=null){
            int pageCount = (int) Math.ceil((currentGroup.getPadCount() * 1.0) / devicesPerPage);
            deviceTabLabels.clear();
            for (int i = 0; i < pageCount; i++) {
                deviceTabLabels.add(Integer.toString(i + 1));
            }

            if (deviceTabAdapter != null) {
                devicePageIndex = 0;
                Rlog.d(TAG, "deviceTabAdapter:" + devicePageIndex);
                deviceTabAdapter.selectedPosition = devicePageIndex;
                deviceTabAdapter.notifyDataSetChanged();

                if(deviceTabRecycler!=null)
                    deviceTabRecycler.scrollToPosition(devicePageIndex);
            }
        }

        initDevicePager();
        // currentGroup is read here without a null check, so callers set it before calling
        // refreshData.
        if(groupNameView !=null){
            groupNameView.setText(currentGroup.getGroupName());
        }

        // An existing timer is cancelled and the same instance is restarted; start() always runs
        // the full 6000 ms, with a tick every 1000 ms.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }else {
            countDownTimer = new PadListCountTimer(6000, 1000);
        }
        countDownTimer.start();
    }


    // 倒计时
    public class PadListCountTimer extends CountDownTimer {

        /**
         *
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         */
        public PadListCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Stores the remaining milliseconds globally on each tick. Because onFinish does
            // nothing, the value from the last tick stays in place after the countdown ends.
            GlobalUtil.padListCountTimer = millisUntilFinished;
        }

        @Override
        public void onFinish() {
        }
    }



    /**
     * These marker types are never called directly; the dialog casts them to PadDialogCallback.
     */
    public interface PadSelectListener {
    }

    public interface GroupSelectListener {
    }

    public interface QuickSwitchListener {
    }
}
