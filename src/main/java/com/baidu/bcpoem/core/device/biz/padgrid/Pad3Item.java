/*
 * Shows one cloud-phone cell of a three-column grid: it binds a PadBean to the card's views and
 * switches a shared tip area among the restarting, replacing, maintenance, screenshot-loading and
 * WIFI-preview states. Seven helper modules, each built with a reference to this item, do most of
 * the work and reach its public view fields and its padBean and position. initItemViews must run
 * before onSetViews and bindPad, because it registers the modules and stores the rootView they
 * use. onUpdateViews clears the screenshot area on every bind and then calls bindPad.
 * loadScreenshot hands a pad code and URL to the load task, and showScreenshot and onLoadFailed
 * then update the image area.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadAdapter;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadGridItem;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadModule;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadActionHelper;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadAuthPresenter;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadItemCallback;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadLeftTimePresenter;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadLoadTask;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadRenewHelper;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadTimerHelper;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadStatusHelper;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.baidu.bcpoem.base.widget.CustomLoadingAnimView;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.core.device.dialog.ReplacePadDialog;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.RoundImageView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;
import java.util.List;

/**
 * @description 列表Item3
 */
public class Pad3Item extends PadGridItem {

    /**
     * Helper modules, all created in the constructor with this item; getModules returns all seven
     * so initItemViews can append them to the inherited modules list.
     */
    public final PadLoadTask loadTask;
    public final PadStatusHelper statusHelper;
    public final PadActionHelper actionHelper;
    public final PadAuthPresenter authPresenter;
    public final PadTimerHelper timerHelper;
    public final PadLeftTimePresenter leftTimePresenter;
    public final PadRenewHelper renewHelper;

    /**
     * Main tap target: bindPad makes it open the pad, and onClickTrigger forwards taps on ivTips
     * to it.
     */
    @BindView(3239)
    public View clickView;
    @BindView(3271)
    public CustomLoadingAnimView cvLoading;
    /**
     * Card whose height onSetViews derives from the screen width.
     */
    @BindView(4085)
    public CardView rltPad;
    @BindView(4108)
    public RoundImageView screenShotIv;
    /**
     * When this is showing, updateRenewalButton makes the settings button show a toast instead of
     * the control panel.
     */
    @BindView(3926)
    public RelativeLayout rlPadInvalid;
    @BindView(4080)
    public RelativeLayout rlTips;
    @BindView(3584)
    public ImageView ivRotate;
    /**
     * Tip icon; showTip stores the drawable id in its tag, and showPadStatusTip reads that tag to
     * tell whether the WIFI preview icon is shown.
     */
    @BindView(3603)
    public ImageView ivTips;
    @BindView(3467)
    public ImageView ivBgFrame;
    @BindView(3534)
    public ImageView ivMask;
    @BindView(4345)
    public TextView tvExpireNotice;
    @BindView(3420)
    public SimpleDraweeView iconPadState;
    /**
     * Renewal/notice banner, shown by setNoticeButton and hidden by hideNoticeView; its height is
     * set in onSetViews.
     */
    @BindView(3934)
    public RelativeLayout padNoticeView;
    @BindView(3922)
    public LinearLayout mPadDetailView;
    @BindView(3480)
    public ImageView ivCloseExpireNotice;
    @BindView(4435)
    public TextView tvPadRemainTime;
    @BindView(4521)
    public TextView tvTips;
    @BindView(4433)
    public TextView tvPadName;
    @BindView(4478)
    public TextView tvRemind;
    @BindView(3338)
    public FloatingActionButton fabSetting;
    /**
     * onUpdateViews gives this overlay an empty click listener so it takes taps while it is
     * visible.
     */
    @BindView(3360)
    public FrameLayout flCvLoading;
    @BindView(3585)
    public ImageView ivScreenMask;
    /**
     * Action label under the tip; showTip shows it only for a non-empty function string.
     */
    @BindView(4366)
    public TextView tvFunction;

    /**
     * Holds the replacement note in the replacing state; resetPadViews hides it on every bind.
     */
    @BindView(3704)
    public LinearLayout llForbidReason;
    @BindView(4365)
    public TextView tvForbidReason;
    @BindView(4416)
    public TextView tvNoticeBtn;

    /**
     * rootView
     */
    public View rootView;

    /**
     * Each helper gets this item so it can reach the views and padBean; the fields are final, so
     * the set of modules is fixed for the item's lifetime.
     */
    public Pad3Item(PadAdapter host) {
        super(host);
        loadTask = new PadLoadTask(this);
        statusHelper = new PadStatusHelper(this);
        actionHelper = new PadActionHelper(this);
        authPresenter = new PadAuthPresenter(this);
        timerHelper = new PadTimerHelper(this);
        leftTimePresenter = new PadLeftTimePresenter(this);
        renewHelper = new PadRenewHelper(this);
    }

    @Override
    public void onUpdateViews(PadBean padBean, int position) {
        // Stored before bindPad because click handlers and helpers read the fields rather than the
        // argument.
        this.padBean = padBean;
        this.position = position;
        // clear
        screenShotIv.setImageBitmap(null);
        // Recycled cells may still show the previous pad's screenshot, so the image is cleared and
        // the loading overlay is reset before rebinding.
        screenShotIv.setVisibility(View.GONE);
        ivScreenMask.setVisibility(View.GONE);
        cvLoading.setProgress(0f);
        cvLoading.stopLoadingAnim();
        flCvLoading.setVisibility(View.GONE);
        // An empty listener makes the overlay clickable, so taps on it do not reach the views
        // underneath.
        flCvLoading.setOnClickListener(v -> {
            // do nothing
        });

        bindPad(padBean);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_3_pad;
    }

    @Override
    public void onSetViews() {
        // Outline shadow colors exist only from API 28; older devices keep the default shadow.
        if (Build.VERSION.SDK_INT >= 28) {
            rltPad.setOutlineAmbientShadowColor(0xFF697279);
            rltPad.setOutlineSpotShadowColor(0xFF697279);
        }
        int screenW = DisplayUtil.getScreenWidth(SingletonHolder.application);
        // Three columns share the screen width minus 30dp. For example, on a 1080px screen at
        // density 3 this gives (1080 - 90) / 3 = 330px wide and (int)(330 * 1.78) = 587px tall.
        int itemW = (screenW - DpToPxUtil.dip2px(SingletonHolder.application, 30f)) / 3;
        int itemH = (int) (itemW * 1.78);

        // 设置外层背景的高度
        ViewGroup.LayoutParams backLp = rootView.getLayoutParams();
        // Adds 8dp above and below the card; in the example above that is 587 + 48 = 635px.
        backLp.height = itemH + DpToPxUtil.dip2px(SingletonHolder.application, 8f * 2);
        rootView.setLayoutParams(backLp);

        ViewGroup.LayoutParams lp = rltPad.getLayoutParams();
        lp.height = itemH;
        rltPad.setLayoutParams(lp);

        ViewGroup.LayoutParams lp2 = padNoticeView.getLayoutParams();
        // The integer division runs first, so a 330px item gives (330 / 4) * 3 = 82 * 3 = 246px,
        // not 247.
        lp2.height = (itemW / 4) * 3;
        padNoticeView.setLayoutParams(lp2);
    }

    // 数据绑定
    public void bindPad(PadBean padBean) {
        // 重置
        resetPadViews(padBean);

        // 设置查询截图
        statusHelper.bindScreenshotQuery(padBean);

        // 设置Pad状态
        statusHelper.bindPadStatus(padBean);

        // 设置名称
        tvPadName.setText(ActivationHelper.getPadName(padBean));
        // 设置图标
        if (padBean.getUnionType() == 1) {
            // Union type 1 uses a local drawable; every other type loads the icon from a URI built
            // from the bean's icon list.
            iconPadState.setImageResource(PadLevelHelper.getPadIcon(padBean));
        } else {
            iconPadState.setImageURI(PadLevelHelper.getPadIconUri(padBean.getIcons()));
        }

        int colorTvPadRemainTime = R.color.basic_white;
        // An expire status of 1 turns the remaining time yellow; anything else leaves it white.
        if (padBean.getExpireStatus() == 1) {
            // 时长确实颜色
            colorTvPadRemainTime = R.color.basic_bg_gradual_yellow_r;
        }
        tvPadRemainTime.setTextColor(rootView.getResources().getColor(colorTvPadRemainTime));

        // 计算剩余时
        String leftTime = padBean.getLeftTime();
        String recoveryStatus = padBean.getRecoveryStatus();
        // A recovery status of "0" overrides every other time text with the expired message.
        if (!TextUtils.isEmpty(recoveryStatus) && "0".equals(recoveryStatus)) {
            tvPadRemainTime.setText("云手机已过期");
        } else if ("2".equals(padBean.getPadGrantStatus())) {
            // Grant status "2" shows the time left until the grant ends, measured against the
            // host's server time. With no host, 0 is subtracted, so the raw end time is formatted.
            long grantEndTime = padBean.getGrantEndTime();
            String time =
                    TimeUtil.getShowData(grantEndTime - (null != host ? ((PadItemCallback) host).getServerTime() : 0L));
            tvPadRemainTime.setText(time);
        } else {
            tvPadRemainTime.setText(leftTime);
        }

        // The notice banner is bound only when there is a host to supply the server time and the
        // configs.
        if (null != host) {
            actionHelper.bindNotice(
                    this.padBean,
                    ((PadItemCallback) host).getServerTime(),
                    ((PadItemCallback) host).getNoticeConfig(),
                    ((PadItemCallback) host).getActivityConfig(),
                    ((PadItemCallback) host).getRenewConfig(),
                    ((PadItemCallback) host).getGiftConfig());
        }
        // Listeners are reattached on each bind so they capture the current bean and not the one
        // from a recycled binding.
        clickView.setOnClickListener(v -> onPadClick(padBean, v));
        fabSetting.setOnClickListener(v -> onSettingClick(v));

        timerHelper.start(padBean);

        // Must follow the fabSetting listener above, because when the invalid overlay is shown it
        // replaces that listener with a toast.
        updateRenewalButton(padBean);
    }

    /**
     * Fast double clicks are dropped; without a host nothing happens.
     */
    private void onSettingClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (null != host) {
            // 控制面板
            ((PadItemCallback) host).showControlPanel(this);
        }
    }

    public void resetPadViews(PadBean padBean) {
        // The left-time presenter is pointed at the new bean before any state view is rebuilt.
        leftTimePresenter.currentPad = padBean;
        tvRemind.setVisibility(View.GONE);
        llForbidReason.setVisibility(View.GONE);

        rlPadInvalid.setVisibility(View.GONE);
        mPadDetailView.setVisibility(View.VISIBLE);

        rlTips.setVisibility(View.VISIBLE);
        // By default a tap on the tip icon acts like a tap on the card; the replacing state may
        // replace this listener.
        ivTips.setOnClickListener(v -> onClickTrigger(v));
        ivBgFrame.setVisibility(View.GONE);

        // hide
        if (getScreenshotHelper() != null) {
            // Skipped when the item has no screenshot helper; the tip image is cleared either way.
            getScreenshotHelper().hideScreenshot(ivRotate, ivScreenMask, screenShotIv);
            getScreenshotHelper().hideFrame(ivMask, ivBgFrame);
            getScreenshotHelper().stopLoading(ivTips, ivRotate);
        }
        ivTips.setImageDrawable(null);
    }

    public final void updateRenewalButton(PadBean padBean) {
        // isShown is false when the overlay is missing, hidden or has a hidden ancestor. In that
        // case the method only logs, and the settings button keeps the listener from bindPad.
        if (null == rlPadInvalid || !rlPadInvalid.isShown()) {
            if ("2".equals(padBean.getPadGrantStatus())) {
                Rlog.d("pad3Item", "showOrHideRenewalBtn  9");
            }
        } else {
            Rlog.d("pad3Item", "showOrHideRenewalBtn  10");
            fabSetting.setOnClickListener(
                    v -> {
                        ToastHelper.show("该设备无法展示控制面板");
                    });
        }
    }

    @Override
    public void clearScreenshot() {
        // Re-evaluates the tip from the stored padBean field, which can restore the WIFI preview
        // tip or clear it.
        getScreenshotHelper().hideScreenshot(ivRotate, ivScreenMask, screenShotIv);
        showPadStatusTip(padBean);
    }

    @Override
    public void onOtherState(PadBean padBean) {
        Rlog.d("PadBean", "inflate,other");
        // The loading tip is shown only when no screenshot is visible. The spinner starts only if
        // the "networkSetting" preference is off (it defaults to false) or the device is on WIFI.
        if (screenShotIv.getVisibility() != View.VISIBLE) {
            // 设置提示尺寸
            setTipSize(29, 29);
            // 显示提示
            showTip(0, "正在获取云手机截图", "");
            boolean isSet = (boolean) CCSPUtil.get(SingletonHolder.application, "networkSetting", false);
            if (!isSet || AbstractNetworkHelper.isWifi(SingletonHolder.application)) {
                // 显示旋转
                getScreenshotHelper().startLoading(ivRotate, ivTips, screenShotIv);
            }
        }
        leftTimePresenter.setPreviewEnabled(true);
    }

    /**
     * A resId of 0 keeps the current icon and its tag, and an empty function string hides the
     * action label.
     */
    public final void showTip(int resId, String content, String function) {
        ivTips.setVisibility(View.VISIBLE);
        if (0 != resId) {
            ivTips.setImageResource(resId);
            ivTips.setTag(resId);
        }

        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(content);
        boolean needShowFunction = !"".equals(function);
        if (null != tvFunction) {
            tvFunction.setVisibility(!needShowFunction ? View.GONE : View.VISIBLE);
            if (needShowFunction) {
                tvFunction.setText(function);
            }
        }
    }

    @Override
    public void onRestartingState(PadBean padBean) {
        // verify
        if (!isValidPad(padBean)) {
            return;
        }
        // clear所有截图
        clearScreenshot();
        screenShotIv.setVisibility(View.GONE);
        // 设置提示尺寸
        setTipSize(63, 38);

        // The tip icon is set to 63x38dp just above, larger than the 29x29dp loading tip.
        showTip(R.drawable.device_icon_depth_restart_pad, "深度重启中，请稍候片刻~", "");
        leftTimePresenter.setPreviewEnabled(false);
    }

    @Override
    public void onReplacingState(PadBean padBean) {
        // verify
        if (!isValidPad(padBean)) {
            return;
        }
        // Unlike the restarting and maintenance states, this does not call clearScreenshot, so the
        // screenshot helper is not asked to hide the screenshot here.
        showPadStatusTip(padBean);
        screenShotIv.setVisibility(View.GONE);
        // 设置提示尺寸
        setTipSize(63, 38);

        leftTimePresenter.setPreviewEnabled(false);
        // A replace status of 1 offers replacement. The bean's remark, or a default note when it
        // is empty, explains it, and both the icon and the "更换" label open the replace dialog
        // instead of the card.
        if (padBean.getReplaceStatus() == 1) {
            showTip(R.drawable.device_icon_forbid_pad_error_2, "抱歉,您的云手机出现异常", "更换");
            llForbidReason.setVisibility(View.VISIBLE);
            // replaceStatus 1 是可以更换
            if (!TextUtils.isEmpty(padBean.getRemark())) {
                tvForbidReason.setText(padBean.getRemark());
            } else {
                tvForbidReason.setText("更换后,您的应用需要重新安装");
            }
            View.OnClickListener onClickListener = v -> onReplacePadClick(v);
            ivTips.setOnClickListener(onClickListener);
            tvFunction.setOnClickListener(onClickListener);

        } else {
            // Any other replace status shows the error without an action, and the icon keeps the
            // card-forwarding listener from resetPadViews.
            showTip(R.drawable.device_icon_forbid_pad_error_2, "抱歉,您的云手机出现异常", "");
            llForbidReason.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog gets the pad type and grade name, and its listener queries the instance status
     * again once it reports back.
     */
    private void onReplacePadClick(View v) {
        // 弹框
        ReplacePadDialog dialog = new ReplacePadDialog();
        dialog.listener = (bool) -> loadInstanceStatus(bool);
        PadAdapter finalHost = host;
        Bundle bundle = dialog.newArguments(padBean.getPadType(), padBean.getGradeName());
        ((PadItemCallback) finalHost).showDialog(dialog, bundle, "");
    }

    /**
     * Returns if no bean is bound; otherwise it asks the status helper to query by the bean's
     * instance code.
     */
    private void loadInstanceStatus(boolean success) {
        if (null == padBean) {
            return;
        }
        statusHelper.queryInstanceStatus(padBean.getInstanceCode());
    }

    @Override
    public void onMaintenanceState(PadBean padBean) {
        // verify
        if (!isValidPad(padBean)) {
            return;
        }
        // 清除所有截图
        clearScreenshot();
        screenShotIv.setVisibility(View.GONE);
        // 设置提示尺寸
        setTipSize(63, 38);

        showTip(R.drawable.basic_icon_maintain_pad, "本台云手机正在维护中", "");
        // 查看是否需要显示提示
        String strRemindSwitch = padBean.getRemindSwitch();
        // The host's remind message is shown only when the bean's remind switch is "1"; a null
        // message is shown as empty text.
        String message = "";
        if (host != null) {
            message = ((PadItemCallback) host).getRemindConfig().getRemindMessage();
        }
        if ((tvRemind != null) && "1".equals(strRemindSwitch)) {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(message != null ? message : "");
        }

        leftTimePresenter.setPreviewEnabled(false);
    }

    @Override
    public void setNoticeButton(int resId, String content) {
        ViewGroup.LayoutParams lp = tvNoticeBtn.getLayoutParams();
        // The gift background gets a 58dp-wide button with 13dp left padding; every other
        // background gets 52dp and no padding.
        if (resId == R.drawable.device_notice_btn_gift_bg) {
            lp.width = DpToPxUtil.dip2px(SingletonHolder.application, 58f);
            tvNoticeBtn.setPadding(DpToPxUtil.dip2px(SingletonHolder.application, 13f), 0, 0, 0);
        } else {
            lp.width = DpToPxUtil.dip2px(SingletonHolder.application, 52f);
            tvNoticeBtn.setPadding(0, 0, 0, 0);
        }
        tvNoticeBtn.setLayoutParams(lp);
        tvNoticeBtn.setBackgroundResource(resId);
        tvNoticeBtn.setText(content);
        tvNoticeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6f);
        // The banner text always reports the bean's left time, whatever button is shown.
        tvExpireNotice.setText(String.format("时长不足：%s", padBean.getLeftTime()));

        tvNoticeBtn.setOnClickListener(v -> onRefreshClick(v));
        ivCloseExpireNotice.setOnClickListener(v -> onCloseNoticeClick(v));
        padNoticeView.setVisibility(View.VISIBLE);
    }

    /**
     * Fast double clicks are dropped before the action helper handles the notice.
     */
    private void onRefreshClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        actionHelper.onNoticeClick();
    }

    private void onCloseNoticeClick(View v) {
        actionHelper.closeNotice();
    }


    @Override
    public void onVisibilityChanged(boolean isVisibility) {

    }

    @Override
    public void setScreenshotTimeout() {
        // 10分钟
        timerHelper.timeoutMillis = 10 * 60 * 1000L;
    }

    @Override
    public void hideNoticeView() {
        padNoticeView.setVisibility(View.GONE);
    }

    @Override
    public List<PadModule> getModules() {
        // Builds a new list on each call, so each initItemViews call appends all seven modules
        // again.
        return Arrays.asList(
                leftTimePresenter,
                actionHelper,
                statusHelper,
                loadTask,
                timerHelper,
                renewHelper,
                authPresenter);
    }

    @Override
    public void onSwitchChanged(String service, boolean isEnable) {
    }

    @Override
    public void initItemViews(View view) {
        modules.addAll(getModules());
        // The tag lets code that holds only the view find this item.
        view.setTag(this);
        this.rootView = view;
    }

    private void onPadClick(PadBean padBean, View v) {
        // Opens the bound pad at this cell's position.
        leftTimePresenter.openPad(padBean, position, true, true);
    }

    @Override
    public void stopCountdown() {
        timerHelper.stop();
    }

    @Override
    public void showScreenshot(String padId, Bitmap bitmap) {
        // Null or recycled bitmaps are ignored, which leaves the current tip state in place.
        if (bitmap != null && !bitmap.isRecycled()) {
            // Hides what the helper shows before the screenshot and its mask appear.
            getScreenshotHelper().hideScreenshot(ivRotate, ivScreenMask, screenShotIv);
            screenShotIv.setVisibility(View.VISIBLE);
            ivScreenMask.setVisibility(View.VISIBLE);
            screenShotIv.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadFailed(String error) {
        // Stops the spinner before the inherited error view is shown.
        getScreenshotHelper().stopLoading(ivTips, ivRotate);
        showLoadError();
    }

    /**
     * 展示截图状态
     */
    public final void showPadStatusTip(PadBean padBean) {
        // 云手机可用时显示WIFI预览提示
        if (padBean != null
                && padBean.getMaintStatus() != 1
                && padBean.getPadStatus() != 0
                && padBean.getDepthRestartStatus() != 1
                && (TextUtils.equals(padBean.getEnableStatus(), "1"))) {
            // Reached only for a bean that is not in maintenance, not restarting, has a nonzero
            // pad status and has an enable status of "1".
            showTip(R.drawable.device_icon_wifi_preview, "已设置WIFI下接受预览", "");
            screenShotIv.setImageDrawable(null);
        } else {
            // Clears the text and icon only when they still belong to the WIFI preview tip,
            // recognised by the text and the icon tag, so other state tips stay in place.
            if (TextUtils.equals("已设置WIFI下接受预览", tvTips.getText().toString())) {
                tvTips.setText("");
            }
            if (ivTips.getTag() != null) {
                // The tag is an Integer set by showTip, so the unboxing cast holds for tags set
                // there.
                int tag = (int) ivTips.getTag();
                if (R.drawable.device_icon_wifi_preview == tag) {
                    ivTips.setImageDrawable(null);
                }
            }
            tvTips.setVisibility(View.VISIBLE);
            screenShotIv.setVisibility(View.GONE);
        }
        ivScreenMask.setVisibility(View.GONE);
    }

    @Override
    public void onRemainTimeChanged(long timeLeft, boolean isTryCard, boolean isExpired) {
        // Remaining-time ticks are handled entirely by the left-time presenter.
        leftTimePresenter.updateRemainTime(timeLeft, isTryCard, isExpired);
    }

    @Override
    public void onPadUpdated(String userPadId) {
        if (null != padBean) {
            // Updates for other pads are ignored, as is every update while no bean is bound.
            if (TextUtils.equals(padBean.getUserPadId(), userPadId)) {
                authPresenter.onPadUpdated(userPadId);
            }
        }
    }

    @Override
    public void cancelSubscription(String identifier, long timeLeft, boolean isStart) {
        // Disposes the renew helper's subscription if there is one; the identifier and time
        // arguments are not used.
        if (renewHelper.disposable != null) {
            renewHelper.disposable.dispose();
        }
    }

    @Override
    public void loadScreenshot(String padCode, String imageUrl) {
        // The task runs with no arguments, so the URL and pad code are stored on it before the
        // same task object is given to its executor.
        loadTask.urlRef.set(imageUrl);
        loadTask.padCodeRef.set(padCode);
        loadTask.executor.execute(loadTask);
    }

    @Override
    public void onStatusChanged(PadBean padBean, boolean isProcessing, boolean hasForbidPoint) {
        // Status changes go straight to the auth presenter.
        authPresenter.updateStatus(padBean, isProcessing, hasForbidPoint);
    }

    @Override
    public void refreshPad() {
        // Restarts the timer for the bound bean; does nothing before the first bind.
        if (null != padBean) {
            timerHelper.start(padBean);
        }
    }

    /**
     * 设置提示尺寸
     */
    public final void setTipSize(int width, int height) {
        // 图标尺寸
        ViewGroup.LayoutParams lp = ivTips.getLayoutParams();
        // The sizes are given in dp and turned into pixels for the current screen density.
        lp.width = DpToPxUtil.dip2px(SingletonHolder.application, width);
        lp.height = DpToPxUtil.dip2px(SingletonHolder.application, height);
        ivTips.setLayoutParams(lp);
    }

    private void onClickTrigger(View v) {
        // 触发点击事件
        clickView.performClick();
    }
}
