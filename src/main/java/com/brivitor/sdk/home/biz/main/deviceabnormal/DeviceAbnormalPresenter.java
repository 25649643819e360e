/*
 * Presenter for the device-status popup on the home screen. It shows all, expired, faulty,
 * new-purchase, disabled and maintenance devices, and switches the home list to the category the
 * user taps. The latest statistics live in padStatisticInfoBean, and a Handler task asks the model
 * for fresh figures every interval while the screen is started. Tapping a category records its
 * device ids in a per-user preferences bean. When the popup closes, updateStatusTip compares that
 * stored bean with the current lists to show or hide the red dot on the host activity.
 */
package com.brivitor.sdk.home.biz.main.deviceabnormal;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.sdk.base.utils.GlobalUtil;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.PadStatisticInfoBean;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.HashSet;
import java.util.List;

/**
 * Receives clicks for the six category rows in the popup, and reads and drives views owned by the
 * host HomeActivity.
 */
public final class DeviceAbnormalPresenter extends BaseActBizPresenter implements View.OnClickListener{


    /**
     * Latest statistics for the current group; every reader here treats null as having no data
     * yet, and onClick shows a toast instead of switching.
     */
    public PadStatisticInfoBean padStatisticInfoBean;
    /**实例PopupWindow*/
    private PopupWindow popupWindow;
    /**弹窗布局*/
    private View popupView;
    /**全部*/
    RelativeLayout  allLayout;
    /**到期*/
    RelativeLayout expireLayout;
    /**故障*/
    RelativeLayout faultLayout;
    /**新购*/
    RelativeLayout renewLayout;
    /**禁用*/
    RelativeLayout disableLayout;
    /**维护*/
    RelativeLayout maintainLayout;
    /**全部个数*/
    TextView allCountText;
    /**到期个数*/
    TextView expireCountText;
    /**故障个数*/
    TextView faultCountText;
    /**新购个数*/
    TextView renewCountText;
    /**禁用个数*/
    TextView disableCountText;
    /**维护个数*/
    TextView maintainCountText;

    /**到期icon*/
    ImageView expireIcon;
    /**故障icon*/
    ImageView faultIcon;
    /**新购icon*/
    ImageView renewIcon;
    /**禁用icon*/
    ImageView disableIcon;
    /**维护icon*/
    ImageView maintainIcon;

    /**自动刷新时间间隔*/
    private long refreshIntervalMs = 60 * 1000;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter; it carries the self-rescheduling refresh task.
     */
    private Handler handler = new Handler();
    /**定时刷新任务*/
    private Runnable refreshTask;
    /**当前群组下云机状态模式，0表示全部云机、1表示到期云机、2表示故障云机、3表示禁用云机、4表示维护云机、5表示新购云机*/
    public int statusMode = 0;


    /**
     * 嵌入view
     * */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The popup layout is inflated once here and reused for every display, so its views and
        // listeners are wired a single time.
        popupView = LayoutInflater.from(mHostActivity).inflate(R.layout
                .app_popup_window_dev_abnormal, null, false);
        // Sized to its content and created non-focusable, though setFocusable below turns focus on
        // before the window is ever shown.
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        //设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        //设置PopupWindow外部区域是否可触摸
        popupWindow.setOutsideTouchable(true);
        // A focusable popup takes key focus while shown, so the back key dismisses it; together
        // with outside touch this gives the usual ways to close it.
        popupWindow.setFocusable(true);
        //设置PopupWindow的背景-透明
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置PopupWindow的显示和消失动画
        popupWindow.setAnimationStyle(R.style.basic_anim_popup_window);

        //弹窗关闭时更新状态提示红点
        popupWindow.setOnDismissListener(() -> updateStatusTip());

        //View控件
        allLayout = popupView.findViewById(R.id.rl_dev_all);
        // Category rows; each is registered below with this presenter as its click listener, and
        // onClick tells them apart by view id.
        expireLayout = popupView.findViewById(R.id.rl_dev_expire);
        faultLayout = popupView.findViewById(R.id.rl_dev_fault);
        renewLayout = popupView.findViewById(R.id.rl_dev_renew);
        disableLayout = popupView.findViewById(R.id.rl_dev_disable);
        maintainLayout = popupView.findViewById(R.id.rl_dev_maintain);

        // Count labels for each category row.
        allCountText = popupView.findViewById(R.id.tv_dev_all);
        expireCountText = popupView.findViewById(R.id.tv_dev_expire);
        faultCountText = popupView.findViewById(R.id.tv_dev_fault);
        renewCountText = popupView.findViewById(R.id.tv_dev_renew);
        disableCountText = popupView.findViewById(R.id.tv_dev_disable);
        maintainCountText = popupView.findViewById(R.id.tv_dev_maintain);

        // Per-category indicator icons; onClick hides a category's icon once the user opens that
        // category.
        expireIcon = popupView.findViewById(R.id.iv_dev_expire);
        faultIcon = popupView.findViewById(R.id.iv_dev_fault);
        renewIcon = popupView.findViewById(R.id.iv_dev_renew);
        disableIcon = popupView.findViewById(R.id.iv_dev_disable);
        maintainIcon = popupView.findViewById(R.id.iv_dev_maintain);

        allLayout.setOnClickListener(this);
        expireLayout.setOnClickListener(this);
        faultLayout.setOnClickListener(this);
        renewLayout.setOnClickListener(this);
        disableLayout.setOnClickListener(this);
        maintainLayout.setOnClickListener(this);



        //定义定时自动刷新任务
        refreshTask = new Runnable() {
            // The task requests statistics for the current group, then reposts itself, so it
            // repeats every refreshIntervalMs until removed; if the handler or model is null it
            // stops without rescheduling.
            @Override
            public void run() {
                //用于获取各种不同设备状态
                if (handler != null && mModel != null) {
                    ((DeviceStatusModel) mModel).requestPadStatistic(getGroupId());
                    handler.postDelayed(this, refreshIntervalMs);
                }

            }
        };
    }


    @Override
    public void onStart() {
        super.onStart();
        // The first refresh runs one full interval after start, not immediately, so an immediate
        // update has to come from upDataStatistic.
        if (handler != null && refreshTask != null) {
            handler.postDelayed(refreshTask, refreshIntervalMs);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing pending callbacks ends the chain, because the task only reposts itself from
        // inside run.
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
    }


    /**
     * 根据最新统计数据 和 历史 PadStatisticInfoBean 比较，显示异常提示红点
     * */
    private void updateStatusTip() {

        // The red dot is shown only when some current abnormal device id is missing from the ids
        // the user has already seen, which are stored per user.
        boolean display = false;
        // Falls back to user id 0 when none is saved, so the key becomes
        // "0_all_dev_status_count_bean".
        int userId = (int) SpHelper.get(SingletonHolder.application, "userId", 0);
        PadStatisticInfoBean padStatisticInfoBeanLocal = (PadStatisticInfoBean) SpHelper.
                getBeanFromPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean");

        // A missing stored bean is replaced with an empty one, so every current abnormal device
        // counts as unseen.
        if (padStatisticInfoBeanLocal == null) {
            padStatisticInfoBeanLocal = new PadStatisticInfoBean();
        }

        if (padStatisticInfoBean == null || padStatisticInfoBeanLocal == null) {
            display = false;
        } else {

            //1.判断到期
            boolean expireStatusTip = containsAllPads(padStatisticInfoBeanLocal.getExpirePadList(), padStatisticInfoBean.getExpirePadList());
            //2.判断故障
            boolean faultStatusTip = !containsAllPads(padStatisticInfoBeanLocal.getFaultPadList(), padStatisticInfoBean.getFaultPadList());
            //3.判断禁用
            boolean disableStatusTip = !containsAllPads(padStatisticInfoBeanLocal.getDisablePadList(), padStatisticInfoBean.getDisablePadList());
            //4.判断维护
            boolean maintainStatusTip = !containsAllPads(padStatisticInfoBeanLocal.getMaintPadList(), padStatisticInfoBean.getMaintPadList());

            //有异常云机，本地没保存，所以要弹窗通知
            if (!expireStatusTip || faultStatusTip || disableStatusTip || maintainStatusTip) {
                // The expire flag keeps the raw contains result, while the other three are
                // negated, so each operand is true when that category holds unseen ids. Example:
                // stored fault [p1] and current fault [p1, p2] makes faultStatusTip true, so the
                // dot shows. New-purchase devices take no part in this check.
                display = true;
            } else {
                //已经全部都提示过了，不会再提示
                display = false;
            }
        }


        // HomeActivity's ivStatusTip must be non-null here; the cast also assumes the host is
        // always HomeActivity.
        if (!display) {
            ((HomeActivity) mHostActivity).ivStatusTip.setVisibility(View.GONE);
        } else {
            ((HomeActivity) mHostActivity).ivStatusTip.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 返回当前选择云机分组id
     *
     * @return
     */
    public int getGroupId() {
        // The group id comes from the host activity on each call, so refreshes always follow the
        // group currently selected.
        return ((HomeActivity) mHostActivity).getCurrentGroupId();
    }

    /**
     * 更新各种不同云机状态记录
     */
    public void upDataStatistic() {
        ((DeviceStatusModel) mModel).requestPadStatistic(getGroupId());
    }

    /** 返回model子类对象（该方法用于MVP绑定）*/
    @Override
    public BaseActBizModel getBizModel() {
        // Called by the MVP base to bind the model; requestPadStatistic is later invoked on it
        // through a cast to DeviceStatusModel.
        return new DeviceStatusModel();
    }




    /**
     * 判断本地已弹窗提示过的到期、故障、禁用、维护云机是否包含最新列表
     * @param storedPads 包含的list，基于currentPads
     * @param currentPads 被包含的list，基于storedPads
     * @return 是否包含
     */
    static boolean containsAllPads(List<String> storedPads,List<String> currentPads){
        // With no current ids there is nothing new, so the result is true; with current ids but
        // nothing stored, everything is new, so it is false. Example: stored [A, B] with current
        // [B] gives true, and with current [B, C] gives false.
        if (currentPads == null || currentPads.size() == 0) {
            return true;
        }
        if (storedPads == null || storedPads.size() == 0) {
            return false;
        }
        return storedPads.containsAll(currentPads);
    }

    /**
     * 保存新购列表里面的云机到本地，便于统计
     */
    static void saveNewbuyPads(PadStatisticInfoBean padStatisticInfoBean) {
        // Nothing is written when the bean is null or its new-purchase list is null or empty.
        if (padStatisticInfoBean == null) {
            return;
        }
        if (padStatisticInfoBean.getNewbuyPadList() == null || padStatisticInfoBean.getNewbuyPadList().size() == 0) {
            return;
        }
        // Reads, merges and rewrites the whole stored bean, so ids stored in the other categories
        // are kept.
        int userId = (int) SpHelper.get(SingletonHolder.application, "userId", 0);
        PadStatisticInfoBean padStatisticInfoBeanLocal = (PadStatisticInfoBean) SpHelper.getBeanFromPrefences
                (SingletonHolder.application, userId + "_all_dev_status_count_bean");
        if (padStatisticInfoBeanLocal == null) {
            padStatisticInfoBeanLocal = new PadStatisticInfoBean();
        }
        // Adds the current new-purchase ids to the stored ones; the stored bean's list is expected
        // to be non-null here.
        padStatisticInfoBeanLocal.getNewbuyPadList().addAll(padStatisticInfoBean.getNewbuyPadList());
        // Dedupes in place so repeated saves of the same ids do not grow the stored list.
        dedupeList(padStatisticInfoBeanLocal.getNewbuyPadList());
        SpHelper.saveBeanToPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean",
                padStatisticInfoBeanLocal);
    }


    /**
     * Removes duplicates from the list in place, keeping the caller's list object. Example: [a, b,
     * a] becomes a and b. The HashSet gives no order guarantee, so the original order is lost.
     */
    private static void dedupeList(List<String> list) {
        HashSet<String> hs = new HashSet<>(list);
        list.clear();
        list.addAll(hs);
    }

    /**
     * 安全获取列表长度，当列表为null时返回0
     */
    static int safeListSize(PadStatisticInfoBean bean, List<String> list) {
        // The bean argument is only used for this null check; a null bean or list yields 0.
        if (bean == null || list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * 设置云机各个模块数目
     */
    final void setCountText(TextView textView, String title, int count, int countColorResId) {
        // Formats the count inside full-width parentheses, for example title "故障" with count 3
        // gives "故障（3）".
        textView.setText(String.format("%s（%s）", title, count));
        // A count of zero or less is drawn in common gray whatever color was passed, so empty
        // categories look inactive.
        textView.setTextColor(
                ContextCompat.getColor(mHostActivity, count <= 0 ? R.color.basic_text_common_gray : countColorResId));
    }


    /**
     * 模式分为全部 0、到期 1、故障 2、禁用 3、维护 4、新购 5。
     */
    @Override
    public void onClick(View view) {
        // Repeated fast taps are dropped, so one tap does not switch modes or write preferences
        // twice.
        if (ClickUtil.isFastClick()) {
            return;
        }

        // With no statistics there are no counts to switch on, so the popup closes after the
        // toast.
        if (padStatisticInfoBean == null) {
            ToastHelper.show("数据异常，请稍后再试");
            popupWindow.dismiss();
            return;
        }

        //全部
        if (view.getId() == R.id.rl_dev_all) {
            // A null list counts as 0 devices in every branch, and that count is passed on to size
            // the grid rows.
            int groupSize = padStatisticInfoBean.getPadGroupList() == null ? 0 : padStatisticInfoBean.getPadGroupList().size();
            // Mode 0 saves nothing, so opening "all" never clears the red dot.
            switchStatusMode(0, groupSize);
            ((HomeActivity) mHostActivity).tvPadStatus.setText("全部设备");
        }
        //1.其他云机细分状态切换
        else if (view.getId() == R.id.rl_dev_expire) {
            int expireSize = padStatisticInfoBean.getExpirePadList() == null ? 0 : padStatisticInfoBean.getExpirePadList().size();
            // Marking the category as seen hides its icon and saves its ids, so the red dot stays
            // off until new ids appear.
            this.expireIcon.setVisibility(View.GONE);
            switchStatusMode(1, expireSize);
            ((HomeActivity) mHostActivity).tvPadStatus.setText("到期设备");
            // The save runs after the switch, and dismiss below triggers updateStatusTip, which
            // then reads the just-saved ids.
            saveExpirePad();
        } else if (view.getId() == R.id.rl_dev_fault) {
            int faultSize = padStatisticInfoBean.getFaultPadList() == null ? 0 : padStatisticInfoBean.getFaultPadList().size();
            this.faultIcon.setVisibility(View.GONE);
            switchStatusMode(2, faultSize);
            ((HomeActivity) mHostActivity).tvPadStatus.setText("设备故障");
            saveFaultPad();
        } else if (view.getId() == R.id.rl_dev_renew) {
            // Besides its row icon, the new-purchase branch also hides HomeActivity's separate
            // new-pad tip.
            int newbuySize = padStatisticInfoBean.getNewbuyPadList() == null ? 0 : padStatisticInfoBean.getNewbuyPadList().size();
            this.renewIcon.setVisibility(View.GONE);
            ((HomeActivity) mHostActivity).ivNewPadTip.setVisibility(View.GONE);
            // This row uses mode 5, not its position in the popup, following the mode numbering in
            // the statusMode field.
            switchStatusMode(5, newbuySize);
            ((HomeActivity) mHostActivity).tvPadStatus.setText("新购设备");
            // Unlike the other categories, the new-purchase save is a static helper that takes the
            // bean explicitly.
            saveNewbuyPads(padStatisticInfoBean);
        } else if (view.getId() == R.id.rl_dev_disable) {
            int disableSize = padStatisticInfoBean.getDisablePadList() == null ? 0 : padStatisticInfoBean.getDisablePadList().size();
            this.disableIcon.setVisibility(View.GONE);
            switchStatusMode(3, disableSize);
            ((HomeActivity) mHostActivity).tvPadStatus.setText("禁用设备");
            saveDisablePad();
        } else if (view.getId() == R.id.rl_dev_maintain) {
            int maintSize = padStatisticInfoBean.getMaintPadList() == null ? 0 : padStatisticInfoBean.getMaintPadList().size();
            this.maintainIcon.setVisibility(View.GONE);
            switchStatusMode(4, maintSize);
            ((HomeActivity) mHostActivity).tvPadStatus.setText("设备维护");
            saveMaintPad();
        }
        //关闭弹窗
        popupWindow.dismiss();
    }



    /**
     * 保存到期把云机
     */
    void saveExpirePad() {
        // Writes only when there are current expired ids; an empty or null list leaves the stored
        // bean untouched.
        if (padStatisticInfoBean != null && padStatisticInfoBean.getExpirePadList() != null && padStatisticInfoBean.getExpirePadList().size() != 0) {
            // Uses the same per-user key as updateStatusTip, so merged ids here are what it
            // compares against.
            int userId = (int) SpHelper.get(SingletonHolder.application, "userId", 0);
            PadStatisticInfoBean padStatisticInfoBeanLocal = (PadStatisticInfoBean) SpHelper.getBeanFromPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean");
            if (padStatisticInfoBeanLocal == null) {
                padStatisticInfoBeanLocal = new PadStatisticInfoBean();
            }
            // The stored list grows as a union over time; ids are never removed here, even when
            // they leave the current list.
            padStatisticInfoBeanLocal.getExpirePadList().addAll(padStatisticInfoBean.getExpirePadList());
            // Dedupes in place before saving, keeping one copy of each id.
            dedupeList(padStatisticInfoBeanLocal.getExpirePadList());
            SpHelper.saveBeanToPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean",
                    padStatisticInfoBeanLocal);
        }
    }

    /**
     * 保存故障把云机
     */
    void saveFaultPad() {
        // Same read, merge, dedupe and save steps as saveExpirePad, applied to the fault list.
        if (padStatisticInfoBean != null && padStatisticInfoBean.getFaultPadList() != null && padStatisticInfoBean.getFaultPadList().size() != 0) {
            int userId = (int) SpHelper.get(SingletonHolder.application, "userId", 0);
            PadStatisticInfoBean padStatisticInfoBeanLocal = (PadStatisticInfoBean) SpHelper.getBeanFromPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean");
            if (padStatisticInfoBeanLocal == null) {
                padStatisticInfoBeanLocal = new PadStatisticInfoBean();
            }
            padStatisticInfoBeanLocal.getFaultPadList().addAll(padStatisticInfoBean.getFaultPadList());
            dedupeList(padStatisticInfoBeanLocal.getFaultPadList());
            SpHelper.saveBeanToPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean",
                    padStatisticInfoBeanLocal);
        }
    }

    /**
     * 保存禁用把云机
     */
    void saveDisablePad() {
        // Same read, merge, dedupe and save steps, applied to the disabled list.
        if (padStatisticInfoBean != null && padStatisticInfoBean.getDisablePadList() != null && padStatisticInfoBean.getDisablePadList().size() != 0) {
            int userId = (int) SpHelper.get(SingletonHolder.application, "userId", 0);
            PadStatisticInfoBean padStatisticInfoBeanLocal = (PadStatisticInfoBean) SpHelper.getBeanFromPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean");
            if (padStatisticInfoBeanLocal == null) {
                padStatisticInfoBeanLocal = new PadStatisticInfoBean();
            }
            padStatisticInfoBeanLocal.getDisablePadList().addAll(padStatisticInfoBean.getDisablePadList());
            dedupeList(padStatisticInfoBeanLocal.getDisablePadList());
            SpHelper.saveBeanToPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean",
                    padStatisticInfoBeanLocal);
        }
    }

    /**
     * 保存维护把云机
     */
    void saveMaintPad() {
        // Same read, merge, dedupe and save steps, applied to the maintenance list.
        if (padStatisticInfoBean != null && padStatisticInfoBean.getMaintPadList() != null && padStatisticInfoBean.getMaintPadList().size() != 0) {
            int userId = (int) SpHelper.get(SingletonHolder.application, "userId", 0);
            PadStatisticInfoBean padStatisticInfoBeanLocal = (PadStatisticInfoBean) SpHelper.getBeanFromPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean");
            if (padStatisticInfoBeanLocal == null) {
                padStatisticInfoBeanLocal = new PadStatisticInfoBean();
            }
            padStatisticInfoBeanLocal.getMaintPadList().addAll(padStatisticInfoBean.getMaintPadList());
            dedupeList(padStatisticInfoBeanLocal.getMaintPadList());
            SpHelper.saveBeanToPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean",
                    padStatisticInfoBeanLocal);
        }
    }





    /**
     * 切换模式需要重置云机分组显示，并更新统计
     * 特殊处理新购跳转
     */
    public void resetAllPadMode(){
        // The global flag is consumed: it is cleared at once, so only the next reset lands on
        // new-purchase and later ones return to mode 0.
        if (GlobalUtil.needSwitchRenewStatus) {
            GlobalUtil.needSwitchRenewStatus=false;
            this.statusMode=5;
            ((HomeActivity)mHostActivity).tvPadStatus.setText("新购设备");
        }else{
            // This path passes false to callSetDeviceProperty, where switchStatusMode passes true.
            this.statusMode=0;
            ((HomeActivity)mHostActivity).tvPadStatus.setText("全部设备");
        }
        ((HomeActivity)mHostActivity).getPadFragmentPresenter().callSetDeviceProperty(this.statusMode, false);
    }
    /**
     * 获取当前云机分组状态模式
     *
     * @return 当前云机分组状态模式
     */
    public int getPadStatusMode(){
        // Returns the mode most recently set by onClick, resetAllPadMode or switchStatusMode.
        return this.statusMode;
    }


    /**
     * 查看状态异常列表
     */
    public void showDevAbnormalList() {

        // The popup only opens when the host views exist, and only if it is not already showing,
        // so repeated calls do not stack windows.
        if (popupView != null && popupWindow != null && mHostActivity != null && ((HomeActivity) mHostActivity).ivPadMore != null) {
            if (!popupWindow.isShowing()) {
                //展示在云机状态文字的下方
                popupWindow.showAsDropDown(((HomeActivity) mHostActivity).tvPadStatus, 0, 8, Gravity.START);
            }
        }
    }


    public int getCountByStatusMode(){
        // Returns the device count for the active mode from the latest statistics, using the same
        // mapping as onClick (0 all, 1 expired, 2 faulty, 3 disabled, 4 maintenance, 5 new
        // purchase).
        int count = 0;
        if (padStatisticInfoBean != null) {
            switch (this.statusMode) {

                case 0:
                    count = padStatisticInfoBean.getPadGroupList() == null ? 0 : padStatisticInfoBean.getPadGroupList().size();
                    break;
                case 1:
                    count = padStatisticInfoBean.getExpirePadList() == null ? 0 : padStatisticInfoBean.getExpirePadList().size();
                    break;
                case 2:
                    count = padStatisticInfoBean.getFaultPadList() == null ? 0 : padStatisticInfoBean.getFaultPadList().size();
                    break;
                case 3:
                    count = padStatisticInfoBean.getDisablePadList() == null ? 0 : padStatisticInfoBean.getDisablePadList().size();
                    break;
                case 4:
                    count = padStatisticInfoBean.getMaintPadList() == null ? 0 : padStatisticInfoBean.getMaintPadList().size();
                    break;
                case 5:
                    count = padStatisticInfoBean.getNewbuyPadList() == null ? 0 : padStatisticInfoBean.getNewbuyPadList().size();
                    break;
                // An unknown mode, like a null bean or null list, yields 0.
                default:

                    break;
            }
        }
        return count;
    }



    /**
     * 切换当前云机分组状态模式,告知云机分组
     *
     * @param statusMode   当前云机分组状态模式，0表示全部云机、1表示到期云机、2表示故障云机、3表示禁用云机、4表示维护云机、5表示新购云机
     * @param padCount     当前云机分组状态模式下的云机数量
     */
    void switchStatusMode( int statusMode, int padCount) {
        // The mode is stored before the host is told, so getPadStatusMode and getCountByStatusMode
        // already report it during the grid and fragment updates.
        this.statusMode = statusMode;
        ((HomeActivity) mHostActivity).checkAndSetPadGridRow(padCount);
        ((HomeActivity) mHostActivity).getPadFragmentPresenter().callSetDeviceProperty(statusMode, true);
    }


}
