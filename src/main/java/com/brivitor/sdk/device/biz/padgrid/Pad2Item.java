/*
 * Renders one PadBean as a grid cell and switches the cell among its screen states: a live
 * screenshot, a loading tip, or a tips panel for malfunction, deep restart, maintenance or a
 * disabled pad. It can also show a full invalid panel for a recycled pad or an ended
 * authorization. onUpdateViews clears the screenshot and loading overlay and then calls bindPad.
 * bindPad clears the leftover state through resetPadFields, then fills in the name, state icon and
 * remaining time, and rewires the click listeners. Network and state work goes to seven
 * controllers that each receive this item and are exposed through getControllers. Several paths
 * replace the fabSetting and tvFunction listeners, so the last call to set one decides what a tap
 * does.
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

import androidx.annotation.DrawableRes;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.utils.ErrorReporter;
import com.brivitor.sdk.base.widget.CustomLoadingAnimView;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.ConfigHelper;
import com.brivitor.sdk.basic.helper.PadIconHelper;
import com.brivitor.sdk.device.biz.padgrid.clickentercontrol.ItemClickEnterController;
import com.brivitor.sdk.device.biz.padgrid.padexpire.ItemPadExpireController;
import com.brivitor.sdk.device.biz.padgrid.padinfo.PadInfoController;
import com.brivitor.sdk.device.biz.padgrid.paddata.PadDataController;
import com.brivitor.sdk.device.biz.padgrid.padstatus.PadStatusController;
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

public class Pad2Item extends PadItem {
    /**
     * Each controller is built with this item in the constructor and listed by getControllers; the
     * item forwards host callbacks to them.
     */
    private final ScreenshotController screenshotController;
    private final RenewalController renewalController;
    private final ItemPadExpireController expireController;
    private final PadInfoController infoController;
    private final PadDataController statusController;
    private final ItemClickEnterController clickEnterController;
    private final PadStatusController playController;
    @BindView(3861)
    LinearLayout temp;
    @BindView(3614)
    RelativeLayout rlPadInvalid;
    @BindView(3610)
    LinearLayout mPadDetailView;
    @BindView(3748)
    RelativeLayout rlTips;
    @BindView(3753)
    CardView rltPad;
    @BindView(3775)
    RoundImageView screenShotIv;
    @BindView(3328)
    ImageView ivScreenMask;
    @BindView(3134)
    FrameLayout flCvLoading;
    @BindView(3048)
    CustomLoadingAnimView cvLoading;
    @BindView(3068)
    RelativeLayout dialDrawer;
    @BindView(3344)
    ImageView ivTop;
    @BindView(4048)
    TextView tvPadName;
    @BindView(3188)
    ImageView iconPadState;
    @BindView(3276)
    ImageView ivIconPadState;
    @BindView(4041)
    TextView tvPadAuthState;
    @BindView(4049)
    TextView tvPadRemainTime;
    @BindView(3883)
    TextView time;
    @BindView(3996)
    TextView tvFunction;
    @BindView(4086)
    TextView tvRenew;
    @BindView(3139)
    FrameLayout flRenew;
    @BindView(3622)
    RelativeLayout padNoticeView;
    @BindView(3995)
    TextView tvForbidReason;
    @BindView(3142)
    FrameLayout flTips;
    @BindView(3343)
    ImageView ivTips;
    @BindView(4119)
    TextView tvTips;
    @BindView(3289)
    ImageView ivMask;
    @BindView(3327)
    ImageView ivRotate;
    @BindView(3020)
    View clickView;
    @BindView(3976)
    TextView tvExpireNotice;
    @BindView(3237)
    ImageView ivCloseExpireNotice;
    @BindView(4037)
    TextView tvNoticeBtn;
    @BindView(4001)
    TextView tvHintShareScreen;
    @BindView(3223)
    ImageView ivBgFrame;
    @BindView(4042)
    TextView tvPadClose;
    @BindView(4118)
    TextView tvTipTitle;
    @BindView(4117)
    TextView tvTipContent;
    @BindView(3113)
    FloatingActionButton fabSetting;
    @BindView(4085)
    TextView tvRemind;
    /**
     * Root view kept from initItemViews; onSetViews resizes it and updateRemainColor reads its
     * resources.
     */
    View itemView;
    /**
     * Holds the startup progress timer; onPadStartLoading cancels any previous one before starting
     * another, so at most one runs per item.
     */
    private CountDownTimer countDownTimer;

    public Pad2Item(ItemContext context) {
        super(context);
        screenshotController = new ScreenshotController(this);
        renewalController = new RenewalController(this);
        expireController = new ItemPadExpireController(this);
        infoController = new PadInfoController(this);
        statusController = new PadDataController(this);
        clickEnterController = new ItemClickEnterController(this);
        playController = new PadStatusController(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.brivitor_device_item_2_pad;
    }

    @Override
    public void initItemViews(View rootView) {
        super.initItemViews(rootView);
        itemView = rootView;
    }

    @Override
    public void onSetViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            rltPad.setOutlineAmbientShadowColor(0xFF697279);
            rltPad.setOutlineSpotShadowColor(0xFF697279);
        }
        // Half the screen width after 24dp is subtracted. If the screen is 1080px and dp2px(24) is
        // 72, contentWidth is (1080 - 72) / 2 = 504, itemHeight is 504 * 1.78 = 897.12, the card
        // gets 897 and the root gets 897 + 72 = 969.
        int contentWidth = (ScreenUtil.getScreenWidth(SingletonHolder.application) -
                DensityUtil.dp2px(SingletonHolder.application, 24)) / 2;
        double itemHeight = contentWidth * 1.78;
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.height = (int) itemHeight + DensityUtil.dp2px(SingletonHolder.application, 24f);
        itemView.setLayoutParams(lp);
        lp = rltPad.getLayoutParams();
        lp.height = (int) itemHeight;
        rltPad.setLayoutParams(lp);
        lp = padNoticeView.getLayoutParams();
        // Integer division happens first, so 504 / 4 * 3 gives 126 * 3 = 378.
        lp.height = contentWidth / 4 * 3;
        padNoticeView.setLayoutParams(lp);
    }

    @Override
    public final void onUpdateViews(PadBean padBean, int position) {
        super.onUpdateViews(padBean, position);
        // Clears the screenshot and the startup overlay left by the pad this view showed before,
        // so bindPad starts from an empty cell.
        screenShotIv.setImageBitmap(null);
        screenShotIv.setVisibility(View.GONE);
        ivScreenMask.setVisibility(View.GONE);
        cvLoading.setProgress(0);
        cvLoading.stopLoopAnim();
        flCvLoading.setVisibility(View.GONE);
        // The empty listener makes the overlay clickable, so taps on it are consumed and do not
        // reach the views under it.
        flCvLoading.setOnClickListener(v -> {
        });
        bindPad(padBean);
    }

    @Override
    public final void onInflate() {
        LogUtil.d("PadBean", "inflate,other");
        // Runs only while no screenshot is visible. The spinner is skipped only when the stored
        // networkSetting flag is true and the device is not on Wi-Fi; in that case the tip text
        // shows without animation.
        if (screenShotIv.getVisibility() != View.VISIBLE) {
            setTipsSize(44, 44);
            showTips(0, "正在获取云手机截图", "");
            if (!(Boolean) SpHelper.get(SingletonHolder.application, "networkSetting", false) || AbstractNetworkHelper.isWifi(SingletonHolder.application)) {
                getAnimHelper().startLoadingAnim(ivRotate,
                        ivTips, screenShotIv);
            }
        }
        // Entering the pad is enabled here, while every state panel below disables it.
        clickEnterController.setControlEnabled(true);
    }

    @Override
    public final void showMalfunction(PadBean padBean) {
        // Every state method below ignores calls that isThisItem rejects, because the host may
        // address a different pad.
        if (!isThisItem(padBean)) {
            return;
        }
        resetPadViews();
        screenShotIv.setVisibility(View.GONE);
        String padCode = padBean.getPadCode();
        // A per-pad preference keyed by the pad code plus an underscore, defaulting to "0". The
        // replace prompt appears only when that value is "0" and the bean's renewal flag is "1";
        // any other pair shows the plain malfunction tip.
        String malfunctionStatus = (String) SpHelper.get(SingletonHolder.application,
                padCode + "_", "0");
        String isShowPadRenewalBtn = padBean.getIsShowPadRenewalBtn();
        if ("0".equals(malfunctionStatus) && "1".equals(isShowPadRenewalBtn)) {
            getAnimHelper().stopLoadingAnim(this.ivRotate,
                    this.ivScreenMask,
                    this.screenShotIv);
            setTipsSize(96, 66);
            showTips(R.drawable.device_icon_malfunction_pad,
                    "检测到你的云手机出现异常，是\n否更换一台新的云手机", "更换");
            // The same listener goes on the icon and the button, so either one opens the replace
            // dialog.
            View.OnClickListener clickListener = v -> onReplacePadClick(padBean, v);
            ivTips.setOnClickListener(clickListener);
            tvFunction.setOnClickListener(clickListener);
            clickEnterController.setControlEnabled(false);
        } else {
            setTipsSize(96, 66);
            getAnimHelper().stopLoadingAnim(this.ivRotate,
                    this.ivScreenMask,
                    this.screenShotIv);
            showTips(R.drawable.device_icon_malfunction_pad,
                    "检测到你的云手机出现异常", "");
            // tvFunction keeps whatever visibility showTips gave it; only its listener changes to
            // the malfunction handler.
            tvFunction.setOnClickListener(v -> onRenewClick(padBean, v));
        }
        // Both branches end with entering disabled.
        clickEnterController.setControlEnabled(false);
    }

    @Override
    public final void showDepthRestart(PadBean padBean) {
        if (!isThisItem(padBean)) {
            return;
        }
        resetPadViews();
        screenShotIv.setVisibility(View.GONE);
        setTipsSize(96, 66);
        showTips(R.drawable.device_icon_depth_restart_pad,
                "深度重启中，请稍候片刻~", "");
        clickEnterController.setControlEnabled(false);
    }

    @Override
    public final void showMaintenance(PadBean padBean) {
        if (!isThisItem(padBean)) {
            return;
        }
        resetPadViews();
        screenShotIv.setVisibility(View.GONE);
        setTipsSize(96, 66);
        showTips(R.drawable.basic_icon_maintain_pad,
                "本台云手机正在维护中", "");
        String remindSwitch = padBean.getRemindSwitch();
        // With no host or a null remind message, the label is set to an empty string. The label
        // becomes visible only when the remind switch is "1".
        String remindTxt = itemHost != null ? itemHost.getDevice().getRemindMessage() : "";
        if (null != tvRemind && "1".equals(remindSwitch)) {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(remindTxt != null ? remindTxt : "");
        }
        clickEnterController.setControlEnabled(false);
    }

    @Override
    public final void showForbidden(PadBean padBean) {
        if (!isThisItem(padBean)) {
            return;
        }
        // Unlike the other state methods, this one calls updateScreenshotState directly instead of
        // resetPadViews, so no stopLoadingAnim call is made here.
        updateScreenshotState(padBean);
        screenShotIv.setVisibility(View.GONE);
        setTipsSize(96, 66);
        showTips(R.drawable.device_icon_forbid_pad_2,
                "云手机已被禁用", "");
        // The remark row stays hidden, as resetPadFields left it, when the remark is empty.
        if (!TextUtils.isEmpty(padBean.getRemark())) {
            tvForbidReason.setText(padBean.getRemark());
            tvForbidReason.setVisibility(View.VISIBLE);
        }
        clickEnterController.setControlEnabled(false);
    }

    @Override
    public final void hideNotice() {
        padNoticeView.setVisibility(View.GONE);
    }

    @Override
    public final void showNoticeButton(int resId, String text) {
        ViewGroup.LayoutParams lp = tvNoticeBtn.getLayoutParams();
        // The gift background gets 87dp width plus 20dp left padding; every other resource gets
        // 78dp and no padding. The padding is reset in the else branch because the view is reused.
        if (resId == R.drawable.device_notice_btn_gift_bg) {
            lp.width = DensityUtil.dp2px(SingletonHolder.application, 87f);
            tvNoticeBtn.setPadding(DensityUtil.dp2px(SingletonHolder.application, 20), 0, 0, 0);
        } else {
            lp.width = DensityUtil.dp2px(SingletonHolder.application, 78f);
            tvNoticeBtn.setPadding(0, 0, 0, 0);
        }
        tvNoticeBtn.setLayoutParams(lp);
        tvNoticeBtn.setBackgroundResource(resId);
        tvNoticeBtn.setText(text);
        tvNoticeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
        // Reads the inherited padBean field, not a parameter.
        tvExpireNotice.setText(String.format("时长不足：%s", padBean.getLeftTime()));
        tvNoticeBtn.setOnClickListener(v -> onRenewalClick());
        ivCloseExpireNotice.setOnClickListener(v -> onNoticeCloseClick());
        padNoticeView.setVisibility(View.VISIBLE);
    }

    private void onRenewalClick() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        expireController.onClickRenewal();
    }

    private void onNoticeCloseClick() {
        expireController.onClickCloseNotice();
    }

    @Override
    public final void refreshExpireLogic() {
        // Does nothing until a host is attached; the host supplies the time values that the expire
        // controller uses.
        if (itemHost != null) {
            expireController.setExpireLogic(padBean,
                    itemHost.timeStamp(),
                    itemHost.remainingTime(),
                    itemHost.bindInterval(),
                    itemHost.remindInterval(),
                    itemHost.remindCount());
        }
    }

    @Override
    public final void refreshPadStatus() {
        // Uses the inherited padBean and skips when no pad is bound yet.
        if (padBean != null) {
            statusController.updatePadStatus(padBean);
        }
    }

    @Override
    public final void onPadTick(long delay) {
        // Calls a static method, so it is not routed through this item's statusController
        // instance.
        PadDataController.onPadTick(delay);
    }

    @Override
    public final void getPadInfoByUserPadId(String userPadId) {
        // Forwards only when the id matches the bound pad; TextUtils.equals also counts two nulls
        // as equal.
        if (padBean != null && TextUtils.equals(padBean.getUserPadId(), userPadId)) {
            infoController.getPadInfoByUserPadId(userPadId);
        }
    }

    @Override
    public final void onStaticRefresh() {
        PadDataController.onStaticRefresh();
    }

    @Override
    public final void showScreenshot(Bitmap bitmap) {
        // A null or recycled bitmap is ignored, which leaves the current tip and animation in
        // place.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        getAnimHelper().stopLoadingAnim(this.ivRotate,
                this.ivScreenMask,
                this.screenShotIv);
        screenShotIv.setVisibility(View.VISIBLE);
        ivScreenMask.setVisibility(View.VISIBLE);
        screenShotIv.setImageBitmap(bitmap);
    }

    @Override
    public final void resetPadViews() {
        // Stops the loading animation and then applies the preview-or-tip rule in
        // updateScreenshotState.
        getAnimHelper().stopLoadingAnim(this.ivRotate,
                this.ivScreenMask,
                this.screenShotIv);
        updateScreenshotState(padBean);
    }

    @Override
    public final void setAuthState(String text, boolean visible) {
        tvPadAuthState.setText(text);
        tvPadAuthState.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showPadRecycled(String padId) {
        // Takes the pad id as a parameter and has no isThisItem check. It swaps the detail and
        // tips areas for the invalid panel.
        ErrorReporter.report("TO PLAY: set pad recycle",
                null, null);
        updateScreenshotState(padBean);
        hideNotice();
        tvHintShareScreen.setVisibility(View.GONE);
        mPadDetailView.setVisibility(View.GONE);
        rlTips.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.VISIBLE);
        ivIconPadState.setImageResource(R.drawable.device_icon_pad_recycle);
        tvTipTitle.setText("云手机已被回收");
        tvTipContent.setText("因剩余时间不足，云手机已被回收，为保障你的数据安全，所有数据将被清空。");
        tvPadClose.setText("随风而去吧");
        // Closing removes this item at its current position. The fab shows a toast instead of the
        // manage panel.
        tvPadClose.setOnClickListener(v -> onRecycleCloseClick(padId));
        flRenew.setVisibility(View.INVISIBLE);
        fabSetting.setOnClickListener(v -> toastRecycleUnavailable());
        clickEnterController.setControlEnabled(false);
    }

    private void onRecycleCloseClick(String padId) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Passes the inherited position so the host can remove the right row.
        removePadItem(padBean, padId, position);
    }

    private void toastRecycleUnavailable() {
        ToastHelper.show("该设备无法展示控制面板");
    }

    @Override
    public final void onUpdatePadInfoResult(long userPadId, boolean recheck, boolean fromUser) {
        clickEnterController.onUpdatePadInfoResult(userPadId, recheck, fromUser);
    }

    @Override
    public final void onPadInfoUpdate(String userPadId, boolean recheck, boolean fromUser) {
        infoController.onPadInfoUpdate(userPadId, recheck, fromUser);
    }

    @Override
    public final void onEnterControlCheckSuccess(int userPadId, boolean fromUser) {
        clickEnterController.onEnterControlCheckSuccess(userPadId, fromUser);
    }

    @Override
    public final void onPlayStatusChanged(String padId, long id, boolean isAlive) {
        playController.onPlayStatusChanged(padId, id, isAlive);
    }

    @Override
    public final void showMalfunctionReplace(String padId) {
        // Matches on the pad code, while onPadStartLoading matches on the pad id.
        if (padBean != null && TextUtils.equals(padBean.getPadCode(), padId)) {
            getAnimHelper().stopTipsAnim(ivTips, ivRotate);
            setTipsSize(96, 66);
            showTips(R.drawable.device_icon_malfunction_pad,
                    "检测到你的云手机出现异常，是\n否更换一台新的云手机", "更换");
            View.OnClickListener listener = v -> onReplaceClick(padId, v);
            ivTips.setOnClickListener(listener);
            tvFunction.setOnClickListener(listener);
        }
    }

    private void onReplaceClick(String padId, View v) {
        ReplacePadDialog replacePadDialog = new ReplacePadDialog();
        // The dialog reports whether icons should be kept; that flag goes straight to renewalPad.
        replacePadDialog.padListener = keepIcons -> startRenewal(padId, keepIcons);
        itemHost.showDialog(replacePadDialog,
                ReplacePadDialog.getArgumentsBundle(padBean.getPadType(), padBean.getPadGrade()), "");
    }

    private void startRenewal(String padId, boolean keepIcons) {
        // Checks the pad code again when the dialog answers, because the callback runs after the
        // click and compares against the padBean bound at that time.
        if (padBean != null && TextUtils.equals(padBean.getPadCode(), padId)) {
            tvTips.setText("请稍后，更换云手机中");
            tvFunction.setVisibility(View.GONE);
            renewalController.renewalPad(padBean.getPadCode(), keepIcons);
        }
    }

    @Override
    public final void onAuthChanged(String padId, String authState) {
        // The tips animation stops for any auth state. Only "0" removes the pad.
        getAnimHelper().stopTipsAnim(ivTips, ivRotate);
        if ("0".equals(authState)) {
            removePad(padBean, padId);
        }
    }

    @Override
    public final void resetCountdown() {
        statusController.resetCountdown();
    }

    @Override
    public final void getScreenshotImage(String padCode, String url) {
        screenshotController.getScreenshotImage(padCode, url);
    }

    @Override
    public final void showAuthTerminated(String padId) {
        // Follows the same layout as showPadRecycled, with different texts, icon and toast
        // handler.
        ErrorReporter.report("TO PLAY: set Pad Authority Terminate",
                null, null);
        updateScreenshotState(padBean);
        hideNotice();
        tvHintShareScreen.setVisibility(View.GONE);
        rlTips.setVisibility(View.GONE);
        mPadDetailView.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.VISIBLE);
        ivIconPadState.setImageResource(R.drawable.device_icon_pad_terminate);
        tvTipTitle.setText("云手机授权关系中止");
        tvTipContent.setText("因授权关系中止，你无法再控制该云手机。");
        tvPadClose.setText("关闭");
        tvPadClose.setOnClickListener(v -> onTerminateCloseClick(padId));
        flRenew.setVisibility(View.INVISIBLE);
        fabSetting.setOnClickListener(v -> toastTerminateUnavailable());
        clickEnterController.setControlEnabled(false);
    }

    private void onTerminateCloseClick(String padId) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        removePadItem(padBean, padId, position);
    }

    private void toastTerminateUnavailable() {
        ToastHelper.show("该设备无法展示控制面板");
    }

    private void updateRenewButton(PadBean padBean) {
        // With no bean, the renew button is hidden and the fab only shows a toast.
        if (padBean == null) {
            LogUtil.d("pad2Item", "showOrHideRenewalBtn  1");
            flRenew.setVisibility(View.INVISIBLE);
            fabSetting.setOnClickListener(v -> toastInitUnavailable());
            return;
        }
        // isShown also needs every ancestor to be visible, so this branch is taken only while the
        // invalid panel is actually on screen.
        if (rlPadInvalid != null && rlPadInvalid.isShown()) {
            LogUtil.d("pad2Item", "showOrHideRenewalBtn  10");
            flRenew.setVisibility(View.INVISIBLE);
            fabSetting.setOnClickListener(v -> toastInvalidUnavailable());
            return;
        }
        // Grant status "2" hides the button but leaves the fab listener as bindPad set it.
        if ("2".equals(padBean.getPadGrantStatus())) {
            LogUtil.d("pad2Item", "showOrHideRenewalBtn  9");
            flRenew.setVisibility(View.INVISIBLE);
            return;
        }

        String padGrade = padBean.getPadGrade();
        boolean eFlag = "2".equals(padGrade);
        boolean vFlag = "1".equals(padGrade);
        boolean gFlag = "5".equals(padGrade);
        boolean eFlag1 = "6".equals(padGrade);
        boolean sFlag = "3".equals(padGrade);
        boolean tFlag = "4".equals(padGrade);
        LogUtil.d("pad2Item", "showOrHideRenewalBtn, , v=" + vFlag + ", g=" + gFlag + ", s=" + sFlag + ", e=" +
                eFlag + ", t=" + tFlag);
        //仅等级 1、2、5、6 显示“续费”按钮
        if (eFlag || vFlag || gFlag || eFlag1) {
            flRenew.setVisibility(View.VISIBLE);
        } else if (sFlag) {
            flRenew.setVisibility(View.INVISIBLE);
        } else {
            flRenew.setVisibility(View.INVISIBLE);
            fabSetting.setOnClickListener(v -> toastOtherUnavailable());
        }
    }

    private void toastInvalidUnavailable() {
        ToastHelper.show("该设备无法展示控制面板");
    }

    private void toastOtherUnavailable() {
        ToastHelper.show("该设备无法展示控制面板");
    }

    private void toastInitUnavailable() {
        ToastHelper.show("该设备无法展示控制面板");
    }

    private void updateScreenshotState(PadBean padBean) {
        // The pad counts as unavailable when it has no bean, maintenance status 1, pad status 0,
        // deep restart status 1, or an enable status other than "1". Any one of these is enough.
        if (padBean == null || 1 == padBean.getMaintStatus() || 0 == padBean.getPadStatus() || padBean.getDepthRestartStatus() == 1 ||
                !TextUtils.equals(padBean.getEnableStatus(), "1")) {
            // Clears the Wi-Fi preview tip only if it is the one showing; the text and the ivTips
            // tag are checked separately, so other tips stay put.
            if (TextUtils.equals("已设置WIFI下接受预览", tvTips.getText().toString())) {
                tvTips.setText("");
            }
            // The tag is the last nonzero resource passed to showTips. It is an Integer, so the
            // cast unboxes it.
            if (null != ivTips.getTag() && R.drawable.device_icon_wifi_preview == (int) ivTips.getTag()) {
                ivTips.setImageDrawable(null);
            }
            tvTips.setVisibility(View.VISIBLE);
            screenShotIv.setVisibility(View.GONE);
        } else {
            // For an available pad the Wi-Fi tip is shown and the old image dropped, but the
            // screenshot view's visibility is not changed here.
            showTips(R.drawable.device_icon_wifi_preview, "已设置WIFI下接受预览", "");
            screenShotIv.setImageDrawable(null);
        }
        // The mask is hidden in both branches; showScreenshot shows it again.
        ivScreenMask.setVisibility(View.GONE);
    }

    private void setTipsSize(int width, int height) {
        ViewGroup.LayoutParams params = ivTips.getLayoutParams();
        // The arguments are dp values, converted to pixels on each call.
        params.width = DensityUtil.dp2px(SingletonHolder.application, width);
        params.height = DensityUtil.dp2px(SingletonHolder.application, height);
        ivTips.setLayoutParams(params);
    }

    private void showTips(@DrawableRes int tipsImageRes, String tipsStr, String functionStr) {
        ivTips.setVisibility(View.VISIBLE);
        // Resource 0 leaves the image and tag unchanged, which is how onInflate shows text without
        // an icon.
        if (0 != tipsImageRes) {
            ivTips.setImageResource(tipsImageRes);
            ivTips.setTag(tipsImageRes);
        }
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(tipsStr);
        // An empty function label hides the button and keeps its old text.
        boolean hasFeature = !"".equals(functionStr);
        if (tvFunction != null) {
            tvFunction.setVisibility(hasFeature ? View.VISIBLE : View.GONE);
            if (hasFeature) {
                tvFunction.setText(functionStr);
            }
        }
    }

    private void updateRemainTime(PadBean padBean) {
        String padRemainTime = padBean.getLeftTime();
        String recoveryStatus = padBean.getRecoveryStatus();
        // Recovery status "0" takes priority. For grant status "2" the time left is the grant end
        // minus the host timestamp; with no host, now is 0, so the raw grant end time is
        // formatted.
        if (!TextUtils.isEmpty(recoveryStatus) && "0".equals(recoveryStatus)) {
            tvPadRemainTime.setText("云手机已过期");
        } else if ("2".equals(padBean.getPadGrantStatus())) {
            long now = itemHost != null ? itemHost.timeStamp() : 0L;
            long leftMillis = padBean.getGrantEndTime() - now;
            String time = DateUtils.formatDuration(leftMillis);
            tvPadRemainTime.setText(time);
        } else {
            tvPadRemainTime.setText(padRemainTime);
        }
    }

    private void updateRemainColor(PadBean padBean) {
        int leftOnlineTimes = padBean.getLeftOnlineTime();
        // Values of 3 or less, including 0 and negatives, use the yellow color; 4 and above use
        // white.
        int colorRes = leftOnlineTimes > 3 ? R.color.basic_white : R.color.basic_brivitor_gradual_yellow_r;
        tvPadRemainTime.setTextColor(itemView.getResources().getColor(colorRes));
    }

    private void onReplacePadClick(PadBean padBean, View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Unlike onReplaceClick, this path does not recheck the pad when the dialog answers, and
        // it uses the bean captured in showMalfunction.
        ReplacePadDialog replacePadDialog = new ReplacePadDialog();
        replacePadDialog.padListener = keepIcons -> startReplace(padBean, keepIcons);
        itemHost.showDialog(replacePadDialog, ReplacePadDialog.getArgumentsBundle(padBean.getPadType(), padBean.getPadGrade()), "");
    }

    private void startReplace(PadBean padBean, boolean keepIcons) {
        tvTips.setText("请稍后，更换云手机中");
        tvFunction.setVisibility(View.GONE);
        // Resets the mask frame and starts the tips animation before the request, which
        // startRenewal does not do.
        getAnimHelper().resetMaskFrame(ivMask, ivBgFrame);
        getAnimHelper().startTipsAnim(ivTips,
                ivRotate);
        renewalController.renewalPad(padBean.getPadCode(), keepIcons);
    }

    private void onRenewClick(PadBean padBean, View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        renewalController.handleMalfunction(padBean.getPadCode());
    }

    private void setRenewText() {
        tvRenew.setText("续费");
    }

    @Override
    final List<ItemPadController> getControllers() {
        // Arrays.asList returns a fixed-size list, so callers can iterate it but cannot add or
        // remove controllers.
        return Arrays.asList(
                clickEnterController,
                expireController,
                renewalController,
                screenshotController,
                statusController,
                playController,
                infoController
        );
    }

    @Override
    final void bindPad(PadBean padBean) {
        // Must run first, so the panels and listeners from the previous pad are cleared before the
        // new state is drawn.
        resetPadFields(padBean);
        renewalController.updatePadState(padBean);
        renewalController.updateRenewalState(padBean);
        tvPadName.setText(com.brivitor.sdk.device.biz.PadNameHelper.getPadName(padBean));
        int iconRes = PadIconHelper.getStateIcon(padBean);
        iconPadState.setImageResource(iconRes);
        updateRemainColor(padBean);
        updateRemainTime(padBean);
        // refreshExpireLogic and onPurchaseClick read the padBean field, not this parameter.
        refreshExpireLogic();
        clickView.setOnClickListener(v -> onPadItemClick(padBean, v));
        fabSetting.setOnClickListener(v -> onManageClick());
        statusController.updatePadStatus(padBean);
        // Runs after fabSetting received onManageClick, so for pads it rejects, its toast listener
        // replaces the manage panel.
        updateRenewButton(padBean);
        setRenewText();
        flRenew.setOnClickListener(v -> onPurchaseClick());
    }

    private void onPadItemClick(PadBean padBean, View v) {
        LogUtil.d("click_pad", "onClick_" + padBean.getPadCode());
        // The two true flags are passed unchanged to the enter controller.
        clickEnterController.onPadClick(padBean, position, true, true);
    }

    private void onManageClick() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // A tap before any host is attached does nothing.
        if (null != itemHost) {
            itemHost.clickManagePanel(this);
        }
    }

    private void onPurchaseClick() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        jump2Purchase(padBean);
    }

    @Override
    final void resetPadFields(PadBean padBean) {
        // The enter controller keeps its own reference, so it is updated on every bind.
        clickEnterController.padBean = padBean;
        tvForbidReason.setVisibility(View.GONE);
        tvRemind.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.GONE);
        ivBgFrame.setVisibility(View.GONE);
        mPadDetailView.setVisibility(View.VISIBLE);
        rlTips.setVisibility(View.VISIBLE);
        // Taps on the tips icon act like taps on the whole item until a malfunction state replaces
        // this listener.
        ivTips.setOnClickListener(v -> performClickView(v));
        // Only this method checks for a null anim helper; the other methods call it directly.
        if (null != getAnimHelper()) {
            getAnimHelper().stopLoadingAnim(ivRotate,
                    ivScreenMask,
                    screenShotIv);
            getAnimHelper().resetMaskFrame(ivMask, ivBgFrame);
            getAnimHelper().stopTipsAnim(ivTips, ivRotate);
        }
        // Clears the image but not the tag, so updateScreenshotState may still see the last tip
        // resource id.
        ivTips.setImageDrawable(null);
    }

    private void performClickView(View v) {
        clickView.performClick();
    }

    @Override
    public final int getViewType() {
        // The value comes from global config, so every item reports the same type.
        return ConfigHelper.getViewType();
    }

    @Override
    public final void onPadStartLoading(String padId) {
        if (!isSurvival()) {
            return;
        }
        // The pad id is turned into a string by concatenation so it can be compared with the id
        // string passed in.
        String padCodeNew = padBean.getPadId() + "";
        String padType = padBean.getPadType();
        String padGrade = padBean.getPadGrade();
        if (TextUtils.equals(padCodeNew, padId)) {
            //iOS 且等级为 5 的云手机显示启动进度动画
            if ("IOS".equals(padType) && "5".equals(padGrade)) {
                if (flCvLoading != null && cvLoading != null) {
                    flCvLoading.setVisibility(View.VISIBLE);
                    cvLoading.setProgress(0);
                    cvLoading.startLoopAnim();
                    // Cancelling the earlier timer keeps two timers from both advancing the same
                    // progress view.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // Runs for 5000 ms with 50 ms ticks; each tick adds 0.015 to the progress.
                    // onFinish sets the progress to exactly 1, stops the loop and hides the
                    // overlay.
                    countDownTimer = new CountDownTimer(5000, 50) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Null checks keep a late tick from touching views after they are
                            // gone.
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
                            cvLoading.setProgress(1);
                            cvLoading.stopLoopAnim();
                            flCvLoading.setVisibility(View.GONE);
                        }
                    };
                    countDownTimer.start();
                }
            }
        }
    }
}
