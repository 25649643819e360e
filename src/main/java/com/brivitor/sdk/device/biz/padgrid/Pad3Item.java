/*
 * Renders one cloud phone card in a three-column pad grid and switches it between a live
 * screenshot, an iOS loading bar, a tip for malfunction, deep restart, maintenance, forbidden or
 * Wi-Fi preview, and a full panel for recycled or terminated pads. Each bind goes through
 * onUpdateViews, which clears the screenshot and loading overlay and calls bindPad; bindPad resets
 * the state views through applyPadBean, then fills in name, icon, remaining time and click
 * handlers. Most state callbacks first check that the pad matches the bound padBean, then hand
 * work to seven controllers built with this item. The card, tip icon and fab listeners are
 * reassigned by each state, so the last state shown decides what a tap does.
 */
package com.brivitor.sdk.device.biz.padgrid;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.CountDownTimer;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.utils.ErrorReporter;
import com.brivitor.sdk.base.widget.CustomLoadingAnimView;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.PadIconHelper;
import com.brivitor.sdk.device.biz.PadNameHelper;
import com.brivitor.sdk.device.biz.padgrid.padstatus.PadStatusController;
import com.brivitor.sdk.device.biz.padgrid.clickentercontrol.ItemClickEnterController;
import com.brivitor.sdk.device.biz.padgrid.padexpire.ItemPadExpireController;
import com.brivitor.sdk.device.biz.padgrid.padinfo.PadInfoController;
import com.brivitor.sdk.device.biz.padgrid.paddata.PadDataController;
import com.brivitor.sdk.device.biz.padgrid.renewal.RenewalController;
import com.brivitor.sdk.device.biz.padgrid.screenshot.ScreenshotController;
import com.brivitor.sdk.device.dialog.ReplacePadDialog;
import com.brivitor.sdk.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.DateUtils;
import com.brivitor.sdk.libcommon.commonutil.DensityUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.sys.ScreenUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.RoundImageView;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.Arrays;
import java.util.List;

public class Pad3Item extends PadItem {
    @BindView(R2.id.rlt_pad)
    CardView rltPad;
    @BindView(3610)
    LinearLayout mPadDetailView;
    @BindView(3068)
    RelativeLayout dialDrawer;
    @BindView(R2.id.iv_mask)
    ImageView ivMask;
    @BindView(R2.id.iv_tips)
    ImageView ivTips;
    @BindView(R2.id.tv_tips)
    TextView tvTips;
    @BindView(R2.id.tv_function)
    TextView tvFunction;
    @BindView(R2.id.iv_top)
    ImageView ivTop;
    @BindView(R2.id.iv_icon_pad_state)
    ImageView ivIconPadState;
    @BindView(R2.id.tv_pad_remain_time)
    TextView tvPadRemainTime;
    @BindView(R2.id.tv_remind)
    TextView tvRemind;
    @BindView(R2.id.tv_hint_share_screen)
    TextView tvHintShareScreen;
    @BindView(R2.id.tv_forbid_reason)
    TextView tvForbidReason;
    @BindView(R2.id.tv_pad_name)
    TextView tvPadName;
    @BindView(R2.id.iv_bg_frame)
    ImageView ivBgFrame;
    @BindView(R2.id.temp)
    LinearLayout temp;
    @BindView(R2.id.cv_loading)
    CustomLoadingAnimView cvLoading;
    @BindView(R2.id.tv_pad_auth_state)
    TextView tvPadAuthState;
    @BindView(R2.id.rltTips)
    RelativeLayout rlTips;
    @BindView(R2.id.fl_cv_loading)
    FrameLayout flCvLoading;
    @BindView(3142)
    FrameLayout flTips;
    @BindView(R2.id.iv_rotate)
    ImageView ivRotate;
    @BindView(3614)
    RelativeLayout rlPadInvalid;
    @BindView(3188)
    ImageView iconPadState;
    @BindView(4118)
    TextView tvTipTitle;
    @BindView(4117)
    TextView tvTipContent;
    @BindView(R2.id.tv_pad_close)
    TextView tvPadClose;
    @BindView(R2.id.fabSetting)
    FloatingActionButton fabSetting;

    @BindView(3622)
    RelativeLayout padNoticeView;
    @BindView(4037)
    TextView tvNoticeBtn;
    @BindView(3237)
    ImageView ivCloseExpireNotice;
    @BindView(3976)
    TextView tvExpireNotice;


    @BindView(R2.id.iv_screen_mask)
    ImageView ivScreenMask;
    @BindView(3775)
    RoundImageView screenShotIv;
    @BindView(3883)
    TextView time;
    @BindView(3020)
    View clickView;
    /**
     * Stored in initItemViews, resized in onSetViews and used to resolve colour resources.
     */
    View itemView;//根View


    /**
     * Each controller is built with this item; getControllers returns all seven.
     */
    private final ScreenshotController screenshotController = new ScreenshotController(this);
    private final RenewalController renewalController = new RenewalController(this);
    private final ItemPadExpireController padExpireController = new ItemPadExpireController(this);
    private final PadInfoController padInfoController = new PadInfoController(this);
    private final PadDataController stateController = new PadDataController(this);
    private final ItemClickEnterController clickEnterController = new ItemClickEnterController(this);
    private final PadStatusController authorityController = new PadStatusController(this);
    /**
     * Drives the iOS loading bar in startLoading and is kept so that a later start can cancel it.
     */
    private CountDownTimer loadingTimer;


    public Pad3Item(LoadMoreListener loadMoreListener) {
        super(loadMoreListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.brivitor_device_item_3_pad;
    }

    @Override
    public void initItemViews(View view) {
        // itemView must be stored here before onSetViews runs, since onSetViews resizes it.
        super.initItemViews(view);
        itemView = view;
    }

    @Override
    public void onSetViews() {
        // The outline shadow colour setters exist only from API 28, so older devices keep the
        // default shadow colour.
        if (Build.VERSION.SDK_INT >= 28) {
            rltPad.setOutlineAmbientShadowColor(0xFF697279);
            rltPad.setOutlineSpotShadowColor(0xFF697279);
        }

        // Card width is a third of the screen after 30dp of total margin, and height follows a
        // 1.78 ratio; e.g. a 1080px screen at density 3 gives (1080 - 90) / 3 = 330px wide and
        // (int)(330 * 1.78) = 587px tall.
        int width = (ScreenUtil.getScreenWidth(SingletonHolder.application) - DensityUtil.dp2px(SingletonHolder.application, 30)) / 3;
        int height = (int) ((double) width * 1.78);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // The row is 16dp taller than the card, 587 + 48 = 635px in the example above.
        lp.height = height + DensityUtil.dp2px(SingletonHolder.application, 16);
        itemView.setLayoutParams(lp);

        ViewGroup.LayoutParams param = rltPad.getLayoutParams();
        param.height = height;
        rltPad.setLayoutParams(param);

        ViewGroup.LayoutParams noticeParam = padNoticeView.getLayoutParams();
        // Integer division runs first, so a width of 330 gives 82 * 3 = 246px rather than 247.
        noticeParam.height = width / 4 * 3;
        padNoticeView.setLayoutParams(noticeParam);

    }

    @Override
    public final void onUpdateViews(PadBean item, int position) {
        super.onUpdateViews(item, position);
        // Clears what the previous bean left on this reused view before bindPad draws the new one.
        screenShotIv.setImageBitmap(null);
        screenShotIv.setVisibility(View.GONE);
        ivScreenMask.setVisibility(View.GONE);
        cvLoading.setProgress(0.f);
        cvLoading.stopLoopAnim();
        flCvLoading.setVisibility(View.GONE);
        // An empty listener makes the overlay clickable, so taps on it are consumed while it is
        // visible instead of reaching the card beneath.
        flCvLoading.setOnClickListener((view) -> {
        });
        bindPad(item);
    }

    @Override
    public final void onItemInflated() {
        LogUtil.d("PadBean", "inflate,other");
        // Only when no screenshot is showing: puts up the fetching-screenshot tip and starts the
        // rotation, which runs unless the stored networkSetting flag is true and the device is off
        // Wi-Fi.
        if (screenShotIv.getVisibility() != View.VISIBLE) {
            setTipsSize(29, 29);
            showTips(0, "正在获取云手机截图", "");
            boolean set = (boolean) SpHelper.get(SingletonHolder.application, "networkSetting", false);
            if (!set || AbstractNetworkHelper.isWifi(SingletonHolder.application)) {
                getAnimHelper().startAnim(ivRotate, ivTips, screenShotIv);
            }
        }
        // Entering the pad is enabled here; the error-state methods below disable it again.
        clickEnterController.setControlEnabled(true);
    }

    @Override
    public final void showMalfunction(PadBean item) {
        // Returns early when isThisItem rejects the bean, leaving the view as it is.
        if (!isThisItem(item)) {
            return;
        }
        resetScreenshot();
        screenShotIv.setVisibility(View.GONE);
        String key = item.getPadCode();
        // A per-pad preference keyed by the pad code plus an underscore, defaulting to "0"; only
        // with "0" and a renewal flag of "1" is the replace prompt offered, otherwise just the
        // malfunction message.
        String isOne = (String) SpHelper.get(SingletonHolder.application, key + "_", "0");
        if ("0".equals(isOne) && "1".equals(item.getIsShowPadRenewalBtn())) {
            //显示更换新的云手机
            getAnimHelper().stopAnim(ivRotate, ivScreenMask, screenShotIv);
            setTipsSize(63, 38);
            showTips(R.drawable.device_icon_malfunction_pad, "检测到你的云手机出现异常，是\n否更换一台新的云手机", "更换");

            // Icon and button share one listener, so either opens the replace dialog for this
            // bean.
            View.OnClickListener listener = (view) -> onReplaceClickBean(item, view);

            ivTips.setOnClickListener(listener);
            tvFunction.setOnClickListener(listener);
            clickEnterController.setControlEnabled(false);
        } else {
            getAnimHelper().stopAnim(ivRotate, ivScreenMask, screenShotIv);
            setTipsSize(63, 38);
            showTips(R.drawable.device_icon_malfunction_pad, "检测到你的云手机出现异常", "");
            tvFunction.setOnClickListener((view) -> onRenewClick(item, view));
        }

        clickEnterController.setControlEnabled(false);
    }

    @Override
    public final void showDepthRestart(PadBean item) {
        if (!isThisItem(item)) {
            return;
        }

        resetScreenshot();
        screenShotIv.setVisibility(View.GONE);
        setTipsSize(63, 38);
        showTips(R.drawable.device_icon_depth_restart_pad, "深度重启中，请稍候片刻~", "");

        clickEnterController.setControlEnabled(false);
    }


    @Override
    public final void showMaintenance(PadBean item) {
        if (!isThisItem(item)) {
            return;
        }

        resetScreenshot();
        screenShotIv.setVisibility(View.GONE);
        setTipsSize(63, 38);
        showTips(R.drawable.basic_icon_maintain_pad, "本台云手机正在维护中", "");
        String remindSwitch = item.getRemindSwitch();
        // With host null the remind text falls back to empty; the remind line shows only when the
        // pad's remind switch is "1".
        String remindMessage = host != null ? host.getDevice().getRemindMessage() : "";
        if (tvRemind != null && "1".equals(remindSwitch)) {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(remindMessage != null ? remindMessage : "");
        }

        clickEnterController.setControlEnabled(false);
    }

    @Override
    public final void showForbidden(PadBean item) {
        if (!isThisItem(item)) {
            return;
        }
        updateWifiPreview(item);
        screenShotIv.setVisibility(View.GONE);
        setTipsSize(63, 38);
        showTips(R.drawable.device_icon_forbid_pad_2, "云手机已被禁用", "");
        // The reason line appears only when the bean carries a non-empty remark; applyPadBean
        // hides it again on the next bind.
        if (!TextUtils.isEmpty(item.getRemark())) {
            tvForbidReason.setText(item.getRemark());
            tvForbidReason.setVisibility(View.VISIBLE);
        }
        clickEnterController.setControlEnabled(false);
    }

    //隐藏提醒
    @Override
    public final void hideNotice() {
        padNoticeView.setVisibility(View.GONE);
    }

    //设置提醒按钮显示样式
    @Override
    public final void showNoticeButton(int bgDrawable, String text) {
        ViewGroup.LayoutParams layoutParams = tvNoticeBtn.getLayoutParams();
        // The gift background gets a 58dp button with 13dp left padding, any other background 52dp
        // with no padding; padding is reset in the else branch because the view is reused.
        if (bgDrawable == R.drawable.device_notice_btn_gift_bg) {
            layoutParams.width = DensityUtil.dp2px(SingletonHolder.application, 58);
            tvNoticeBtn.setPadding(DensityUtil.dp2px(SingletonHolder.application, 13), 0, 0, 0);
        } else {
            layoutParams.width = DensityUtil.dp2px(SingletonHolder.application, 52);
            tvNoticeBtn.setPadding(0, 0, 0, 0);
        }

        tvNoticeBtn.setLayoutParams(layoutParams);
        tvNoticeBtn.setBackgroundResource(bgDrawable);
        tvNoticeBtn.setText(text);
        tvNoticeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6.f);
        // Reads padBean from the base class, so a bean must already be bound.
        tvExpireNotice.setText(String.format("时长不足：%s", padBean.getLeftTime()));

        tvNoticeBtn.setOnClickListener(this::onRenewalClick);
        ivCloseExpireNotice.setOnClickListener(this::onCloseNoticeClick);
        padNoticeView.setVisibility(View.VISIBLE);
    }

    private void onRenewalClick(View v) {
        // Taps flagged by ClickUtil.isFastClick are dropped.
        if (ClickUtil.isFastClick()) return;
        padExpireController.onClickRenewal();
    }

    private void onCloseNoticeClick(View v) {
        padExpireController.onClickCloseNotice();
    }


    /**
     * 更新剩余时间、计算是否临近到期
     */
    @Override
    public final void updateExpireLogic() {
        // Skipped when host is null, since the current time and every interval come from host.
        if (host != null) {
            padExpireController.setExpireLogic(padBean,
                    host.timeStamp(), host.remainingTime(),
                    host.bindInterval(), host.remindInterval(), host.remindCount());
        }
    }

    @Override
    public final void syncPadState() {
        if (padBean != null) {
            // Uses the instance controller, whereas onCountdown and resetAuthState call static
            // PadDataController methods not tied to this item.
            stateController.syncState(padBean);
        }
    }

    @Override
    public final void onCountdown(long delta) {
        PadDataController.updateCountdown(delta);
    }

    @Override
    public final void getPadInfoByUserPadId(String userPadId) {
        // Ignored unless the bound pad's user pad id equals the requested one.
        if (padBean != null && TextUtils.equals(padBean.getUserPadId(), userPadId)) {
            padInfoController.getPadInfoByUserPadId(userPadId);
        }
    }


    @Override
    public final void resetAuthState() {
        PadDataController.resetAuthState();
    }


    @Override
    public final void showScreenshot(Bitmap bitmap) {
        // A null or recycled bitmap is ignored, leaving the current tip or animation in place;
        // otherwise the rotation stops and the screenshot is shown with its mask.
        if (bitmap != null && !bitmap.isRecycled()) {
            getAnimHelper().stopAnim(ivRotate, ivScreenMask, screenShotIv);
            screenShotIv.setVisibility(View.VISIBLE);
            ivScreenMask.setVisibility(View.VISIBLE);
            screenShotIv.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void resetScreenshot() {
        getAnimHelper().stopAnim(ivRotate, ivScreenMask, screenShotIv);
        // updateWifiPreview reads padBean, so with no bean bound the non-preview branch runs and
        // hides the screenshot.
        updateWifiPreview(padBean);
    }


    @Override
    public final void showRecycled(String padcode) {
        // Reports the event, then swaps the detail and tip views for the invalid-pad panel.
        ErrorReporter.report("TO PLAY: set pad recycle", null, null);
        updateWifiPreview(padBean);
        hideNotice();
        tvHintShareScreen.setVisibility(View.GONE);
        mPadDetailView.setVisibility(View.GONE);
        rlTips.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.VISIBLE);
        ivIconPadState.setImageResource(R.drawable.device_icon_pad_recycle);
        tvTipTitle.setText("云手机已被回收");
        tvTipContent.setText("因剩余时间不足，云手机已被回收，为保障你的数据安全，所有数据将被清空。");
        tvPadClose.setText("随风而去吧");
        // The close button passes the pad code and current position to closeInvalidPad; the fab
        // only shows a toast.
        tvPadClose.setOnClickListener((View view) -> onRecycleCloseClick(padcode, view));
        fabSetting.setOnClickListener((view) -> showToastRecycle(view));
        clickEnterController.setControlEnabled(false);
    }

    private void onRecycleCloseClick(String code, View view) {
        if (ClickUtil.isFastClick()) return;
        closeInvalidPad(padBean, code, position);
    }

    private static void showToastRecycle(View it) {
        ToastHelper.show("该设备无法展示控制面板");
    }

    @Override
    public final void onUpdatePadInfoResult(long userPadId, boolean recheck, boolean fromUser) {
        clickEnterController.onUpdatePadInfoResult(userPadId, recheck, fromUser);
    }

    @Override
    public final void onPadInfoChanged(String userPadId, boolean recheck, boolean fromUser) {
        padInfoController.onPadInfoChanged(userPadId, recheck, fromUser);
    }

    /**
     * Left empty: a play state change does not alter this card.
     */
    @Override
    public final void onPlayStateChanged(String padCode, boolean needable) {
    }

    @Override
    public final void onEnterControlCheckSuccess(int userPadId, boolean fromUser) {
        clickEnterController.onEnterControlCheckSuccess(userPadId, fromUser);
    }

    @Override
    public final void onAuthorityChanged(String padCode, long timeStamp, boolean needable) {
        authorityController.onAuthorityChanged(padCode, timeStamp, needable);
    }


    @Override
    public final void showReplaceHint(String padCode) {
        // Matched by pad code rather than isThisItem; icon and button both open the replace dialog
        // for that code.
        if (padBean != null && TextUtils.equals(padBean.getPadCode(), padCode)) {
            getAnimHelper().resetAnim(ivTips, ivRotate);
            setTipsSize(63, 38);
            showTips(R.drawable.device_icon_malfunction_pad, "检测到你的云手机出现异常，是\n否更换一台新的云手机", "更换");
            View.OnClickListener listener = (view) -> onReplaceClick(padCode, view);
            ivTips.setOnClickListener(listener);
            tvFunction.setOnClickListener(listener);
        }
    }

    private void onReplaceClick(String padCode, View it) {
        ReplacePadDialog dialog = new ReplacePadDialog();
        dialog.padListener = (boolean keepIcons) -> renewPadByCode(padCode, keepIcons);
        // Reads padBean at tap time for the dialog's type and grade, so host and padBean must be
        // set.
        host.showDialog(dialog, ReplacePadDialog.getArgumentsBundle(padBean.getPadType(), padBean.getPadGrade()), "");
    }

    private void renewPadByCode(String padCode, boolean keepIcons) {
        // The dialog answers later, so the code is checked again in case the item was rebound to
        // another pad in between.
        if (padBean != null && TextUtils.equals(padBean.getPadCode(), padCode)) {
            tvTips.setText("请稍后，更换云手机中");
            tvFunction.setVisibility(View.GONE);
            renewalController.renewalPad(padBean.getPadCode(), keepIcons);
        }
    }

    @Override
    public final void onRenewalStatus(String padCode, String renewalCode) {
        getAnimHelper().resetAnim(ivTips, ivRotate);
        // Only renewal code "0" counts as replaced; any other code only resets the tip animation.
        if ("0".equals(renewalCode)) {
            onPadReplaced(padBean, padCode);
        }
    }

    @Override
    public final void checkDeviceState() {
        stateController.checkDeviceState();
    }

    @Override
    public final void getScreenshotImage(String padCode, String url) {
        screenshotController.getScreenshotImage(padCode, url);
    }

    @Override
    public final void startLoading(String padId) {
        // Nothing happens unless isSurvival() holds, the pad id as a string matches padId, the
        // type is "IOS" and the grade is "5".
        if (!isSurvival()) {
            return;
        }

        if (TextUtils.equals("" + padBean.getPadId(), padId) &&
                "IOS".equals(padBean.getPadType()) &&
                ("5".equals(padBean.getPadGrade()))) {
            if (!TextUtils.equals("" + padBean.getPadId(), padId)) {
                return;
            }
            if (flCvLoading != null && cvLoading != null) {
                flCvLoading.setVisibility(View.VISIBLE);
                cvLoading.setProgress(0.f);
                cvLoading.startLoopAnim();
                // Cancelling the old timer first keeps two timers from advancing the same bar.
                if (loadingTimer != null) {
                    loadingTimer.cancel();
                    loadingTimer = null;
                }
                // Ticks every 50ms for 5 seconds, about 100 ticks each adding 0.015 to the
                // progress; onFinish then sets it to exactly 1 and hides the overlay.
                loadingTimer = new CountDownTimer(5000, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The null checks cover views gone by the time the timer fires.
                        if (cvLoading == null) {
                            return;
                        }
                        cvLoading.setProgress(cvLoading.getProgress() + 0.015f);
                    }

                    @Override
                    public void onFinish() {
                        if (cvLoading == null) {
                            return;
                        }
                        if (flCvLoading == null) {
                            return;
                        }
                        cvLoading.setProgress(1.f);
                        cvLoading.stopLoopAnim();
                        flCvLoading.setVisibility(View.GONE);
                    }
                };
                loadingTimer.start();
            }
        }
    }

    @Override
    public final void showAuthTerminated(String padcode) {
        // Mirrors showRecycled with termination wording; the close button also calls
        // closeInvalidPad.
        ErrorReporter.report("TO PLAY: set Pad Authority Terminate", null, null);
        updateWifiPreview(padBean);
        hideNotice();
        tvHintShareScreen.setVisibility(View.GONE);
        rlTips.setVisibility(View.GONE);
        mPadDetailView.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.VISIBLE);
        ivIconPadState.setImageResource(R.drawable.device_icon_pad_terminate);
        tvTipTitle.setText("云手机授权关系中止");
        tvTipContent.setText("因授权关系中止，你无法再控制该云手机。");
        tvPadClose.setText("关闭");
        tvPadClose.setOnClickListener((View view) -> onTerminateClick(padcode, view));
        fabSetting.setOnClickListener((view) -> showToastTerminate(view));
        clickEnterController.setControlEnabled(false);
    }

    private void onTerminateClick(String padcode, View view) {
        if (ClickUtil.isFastClick()) return;
        closeInvalidPad(padBean, padcode, position);
    }

    private static void showToastTerminate(View it) {
        ToastHelper.show("该设备无法展示控制面板");
    }

    private void updateRenewalButton(PadBean item) {
        if (item != null) {
            // With the invalid panel showing, the fab only toasts; grant status "2" and grades "1"
            // to "6" keep the manage listener bindPad set, and a null bean gets a toast.
            if (rlPadInvalid != null && rlPadInvalid.isShown()) {
                LogUtil.d("pad3Item", "showOrHideRenewalBtn  10");
                fabSetting.setOnClickListener((view) -> showToastForbid(view));
                return;
            }
            if ("2".equals(item.getPadGrantStatus())) {
                LogUtil.d("pad3Item", "showOrHideRenewalBtn  9");
                return;
            }
            String grade = item.getPadGrade();
            boolean e = "2".equals(grade), v = "1".equals(grade);
            boolean g = "5".equals(grade), s = "3".equals(grade), t = "4".equals(grade), h = "6".equals(grade);
            LogUtil.d("pad3Item", "showOrHideRenewalBtn, , v=" + v + ", g=" + g + ", s=" + s + ", e=" + e + ", t=" + t);

            // e.g. grade "7" or an empty grade matches none of the six flags, so the fab becomes a
            // toast.
            if (!e && !v && !g && !h && !s && !t) {
                fabSetting.setOnClickListener((view) -> showToastMaint(view));
            }
        } else {
            LogUtil.d("pad3Item", "showOrHideRenewalBtn  1");
            fabSetting.setOnClickListener((view) -> showToastDefault(view));
        }
    }

    private static void showToastForbid(View view) {
        ToastHelper.show("该设备无法展示控制面板");
    }

    private static void showToastMaint(View it) {
        ToastHelper.show("该设备无法展示控制面板");
    }

    private static void showToastDefault(View it) {
        ToastHelper.show("该设备无法展示控制面板");
    }

    private void updateWifiPreview(PadBean item) {
        // Preview is offered only for a non-null bean not in maintenance (maint status 1), not at
        // pad status 0, not deep-restarting and with enable status "1"; a bean with maint status 1
        // takes the else branch.
        boolean canPreview = item != null && item.getMaintStatus() != 1 && item.getPadStatus() != 0
                && item.getDepthRestartStatus() != 1
                && TextUtils.equals(item.getEnableStatus(), "1");
        if (canPreview) {
            showTips(R.drawable.device_icon_wifi_preview, "已设置WIFI下接受预览", "");
            screenShotIv.setImageDrawable(null);
        } else {
            // Tip text and icon are cleared only while they still hold the Wi-Fi preview content,
            // detected through the resource id showTips stores as the icon's tag, so other states'
            // tips stay.
            if (TextUtils.equals("已设置WIFI下接受预览", tvTips.getText().toString())) {
                tvTips.setText("");
            }
            if (ivTips.getTag() != null && (R.drawable.device_icon_wifi_preview == (int) ivTips.getTag())) {
                ivTips.setImageDrawable(null);
            }
            tvTips.setVisibility(View.VISIBLE);
            screenShotIv.setVisibility(View.GONE);
        }
        // The screenshot mask is hidden in both branches.
        ivScreenMask.setVisibility(View.GONE);
    }


    private void setTipsSize(int widthDp, int heightDp) {
        // Sizes are given in dp and converted to px; error states use 63 by 38 and the fetching
        // tip 29 by 29.
        ViewGroup.LayoutParams lp = ivTips.getLayoutParams();//设置tipsicon大小
        lp.width = DensityUtil.dp2px(SingletonHolder.application, widthDp);
        lp.height = DensityUtil.dp2px(SingletonHolder.application, heightDp);
        ivTips.setLayoutParams(lp);
    }

    private void showTips(int imageRes, String info, String functionText) {
        ivTips.setVisibility(View.VISIBLE);
        // Passing 0 keeps the current icon and its tag, as onItemInflated does; an empty
        // functionText hides the function button.
        if (imageRes != 0) {
            ivTips.setImageResource(imageRes);
            ivTips.setTag(imageRes);
        }
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(info);
        boolean hasFunction = !"".equals(functionText);
        if (tvFunction != null) {
            tvFunction.setVisibility(hasFunction ? View.VISIBLE : View.GONE);
            if (hasFunction) {
                tvFunction.setText(functionText);
            }
        }
    }

    private void updateRemainTime(PadBean item) {
        String leftTime = item.getLeftTime();

        String statis = item.getRecoveryStatus();
        // A recovery status of "0" wins over every other case and shows the expired text.
        if (!TextUtils.isEmpty(statis) && "0".equals(statis)) {
            tvPadRemainTime.setText("云手机已过期");
            return;
        }
        /*  根据grantEndTime显示 */
        if ("2".equals(item.getPadGrantStatus())) {
            // When host is null the subtraction uses 0, so the raw grantEndTime is formatted.
            String duration = DateUtils.formatDuration(item.getGrantEndTime() - (host != null ? host.timeStamp() : 0));
            tvPadRemainTime.setText(duration);
            return;
        }
        tvPadRemainTime.setText(leftTime);
    }

    private void updateRemainColor(PadBean item) {
        int resColor;
        // More than 3 keeps white text; 3 or less, e.g. 3 itself, turns it yellow.
        if (item.getLeftOnlineTime() > 3) {
            resColor = R.color.basic_white;
        } else {
            resColor = R.color.basic_brivitor_gradual_yellow_r;
        }
        tvPadRemainTime.setTextColor(itemView.getResources().getColor(resColor));
    }

    private void onReplaceClickBean(PadBean item, View it) {
        if (ClickUtil.isFastClick()) return;
        ReplacePadDialog dialog = new ReplacePadDialog();
        // The listener keeps the bean captured at tap time and passes it to renewPad.
        dialog.padListener = (boolean keepIcons) -> renewPad(item, keepIcons);
        host.showDialog(dialog, ReplacePadDialog.getArgumentsBundle(item.getPadType(), item.getPadGrade()), "");
    }

    private void renewPad(PadBean item, boolean keepIcons) {
        tvTips.setText("请稍后，更换云手机中");
        tvFunction.setVisibility(View.GONE);
        // Stops the mask animation and spins the tip icon while the replacement runs;
        // onRenewalStatus resets it.
        getAnimHelper().stopAnim(ivMask, ivBgFrame);
        getAnimHelper().startAnim(ivTips, ivRotate);
        renewalController.renewalPad(item.getPadCode(), keepIcons);
    }

    private void onRenewClick(PadBean item, View func) {
        if (ClickUtil.isFastClick()) return;
        // Requests renewal by pad code only; no dialog is shown on this path.
        renewalController.requestRenewal(item.getPadCode());
    }

    @Override
    final List<ItemPadController> getControllers() {
        // Returns a fixed-size list of the seven controllers in this order.
        return Arrays.asList(clickEnterController, padExpireController, renewalController, screenshotController, stateController, authorityController, padInfoController);
    }

    @Override
    final void bindPad(PadBean item) {
        // applyPadBean runs first so every state view starts hidden or reset before the renewal
        // checks and text updates.
        applyPadBean(item);
        renewalController.checkPadState(item);
        renewalController.checkRenewalState(item);
        tvPadName.setText(PadNameHelper.getPadName(item));
        iconPadState.setImageResource(PadIconHelper.getPadIcon(item));
        updateRemainColor(item);
        updateRemainTime(item);
        updateExpireLogic();
        clickView.setOnClickListener((view) -> onPadClick(item, view));
        fabSetting.setOnClickListener((view) -> onManageClick(view));
        stateController.syncState(item);
        // Runs after fabSetting gets its manage listener so it can replace that listener with a
        // toast for pads whose panel cannot be shown.
        updateRenewalButton(item);
    }

    private void onPadClick(PadBean item, View v) {
        clickEnterController.onPadClick(item, position, true, true);
    }

    private void onManageClick(View v) {
        // Ignored while host is null.
        if (ClickUtil.isFastClick()) return;
        if (host != null) {
            host.clickManagePanel(this);
        }
    }

    @Override
    final void applyPadBean(PadBean item) {
        // Keeps the click controller's bean in step with the pad now bound.
        clickEnterController.padBean = item;

        tvRemind.setVisibility(View.GONE);
        tvForbidReason.setVisibility(View.GONE);

        rlPadInvalid.setVisibility(View.GONE);
        mPadDetailView.setVisibility(View.VISIBLE);
        rlTips.setVisibility(View.VISIBLE);
        // Restores the default tip action, which error states may have replaced, so tapping the
        // icon acts like tapping the card.
        ivTips.setOnClickListener(this::onTipsClick);

        ivBgFrame.setVisibility(View.GONE);

        // Animations are stopped only when getAnimHelper returns non-null.
        if (getAnimHelper() != null) {
            getAnimHelper().stopAnim(ivRotate, ivScreenMask, screenShotIv);
            getAnimHelper().stopAnim(ivMask, ivBgFrame);
            getAnimHelper().resetAnim(ivTips, ivRotate);
        }

        ivTips.setImageDrawable(null);
    }

    private void onTipsClick(View v) {
        // Runs clickView's listener, which bindPad set to onPadClick.
        clickView.performClick();
    }

}
