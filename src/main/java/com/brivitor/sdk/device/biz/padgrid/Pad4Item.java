/*
 * Binds one cell of a four-column pad grid to a PadBean and switches the cell between a
 * screenshot, a tip with an icon, a status icon and an invalid-pad panel. onSetViews sizes the
 * card, and onUpdateViews clears the screenshot and loading overlay before updatePadViews resets
 * the views, binds the click target and starts the renewal, expiry and status checks. The work is
 * delegated to seven controllers, each built with this item. The controllers and callers then call
 * back into the show* and update* methods. The awaitingUpdate flag and the shared animation helper
 * from getAnimHelper link these callbacks, so the order of the calls changes what the cell shows.
 */
package com.brivitor.sdk.device.biz.padgrid;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.utils.ErrorReporter;
import com.brivitor.sdk.base.widget.CustomLoadingAnimView;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.biz.PadNameHelper;
import com.brivitor.sdk.device.biz.padgrid.clickentercontrol.ItemClickEnterController;
import com.brivitor.sdk.device.biz.padgrid.padexpire.ItemPadExpireController;
import com.brivitor.sdk.device.biz.padgrid.paddata.PadDataController;
import com.brivitor.sdk.device.biz.padgrid.padinfo.PadInfoController;
import com.brivitor.sdk.device.biz.padgrid.padstatus.PadStatusController;
import com.brivitor.sdk.device.biz.padgrid.renewal.RenewalController;
import com.brivitor.sdk.device.biz.padgrid.screenshot.ScreenshotController;
import com.brivitor.sdk.device.dialog.ReplacePadDialog;
import com.brivitor.sdk.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.DensityUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.sys.ScreenUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.RoundImageView;

import java.util.Arrays;
import java.util.List;

/**
 * Pad item 4的负责监听Pad状态变化，更新Pad UI状态
 */
public class Pad4Item extends PadItem {
    /**
     * Each controller is given this item at construction, and getControllers returns all seven of
     * them in a fixed order.
     */
    private final ScreenshotController screenshotController = new ScreenshotController(this);

    private final RenewalController renewalController = new RenewalController(this);
    private final ItemPadExpireController expireController = new ItemPadExpireController(this);
    private final PadInfoController padInfoController = new PadInfoController(this);
    private final PadDataController padDataController = new PadDataController(this);
    private final ItemClickEnterController clickController = new ItemClickEnterController(this);
    private final PadStatusController padStatusController = new PadStatusController(this);


    @BindView(R2.id.drawer)
    RelativeLayout dialDrawer;
    @BindView(R2.id.iv_pad_status)
    RoundImageView ivPadStatus;
    @BindView(R2.id.iv_pad_bg_frame)
    ImageView ivBgFrame;
    @BindView(R2.id.iv_mask)
    ImageView ivMask;
    @BindView(R2.id.iv_rotate)
    ImageView ivRotate;
    @BindView(R2.id.iv_screen_mask)
    ImageView ivScreenMask;
    @BindView(R2.id.iv_tips)
    ImageView ivTips;
    @BindView(R2.id.tv_tips)
    TextView tvTips;
    @BindView(R2.id.tv_function)
    TextView tvFunction;
    @BindView(R2.id.tv_pad_name)
    TextView tvPadName;
    @BindView(R2.id.rlt_pad)
    CardView rltPad;
    @BindView(R2.id.screenshot_iv)
    RoundImageView screenShotIv;
    @BindView(R2.id.tv_pad_close)
    TextView tvPadClose;
    @BindView(R2.id.iv_icon_pad_state)
    ImageView ivIconPadState;
    @BindView(R2.id.rl_pad_invalid)
    RelativeLayout rlPadInvalid;

    @BindView(R2.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(3142)
    FrameLayout flTips;
    @BindView(R2.id.view_click)
    View clickView;
    @BindView(R2.id.tv_tip_title)
    TextView tvTipTitle;


    /**
     * Stored by initItemViews and used by setStatusIcon to reach Resources, so it is null until
     * initItemViews has run.
     */
    View rootView;

    /**
     * Set to true by showScreenshotLoading, showRenewalState and showDepthRestart, and cleared
     * only by resetViews. resetItemState leaves it alone, and showRenew returns early unless it is
     * true.
     */
    private boolean awaitingUpdate;

    public Pad4Item(LoadMoreListener loadMoreListener) {
        super(loadMoreListener);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.brivitor_device_item_4_pad;
    }

    /**
     * Overlay with a progress animation, shown by showLoadingProgress and hidden again on every
     * onUpdateViews.
     */
    @BindView(R2.id.fl_cv_loading)
    FrameLayout flCvLoading;
    @BindView(R2.id.cv_loading)
    CustomLoadingAnimView cvLoading;

    @Override
    public void initItemViews(View rootView) {
        super.initItemViews(rootView);
        // Kept so setStatusIcon can load drawables from this item's resources.
        this.rootView = rootView;
    }


    @Override
    public void onSetViews() {
        // The outline shadow colour setters exist only from API 28, so older devices keep the
        // CardView's default shadow.
        if (Build.VERSION.SDK_INT >= 28) {
            rltPad.setOutlineAmbientShadowColor(0xFF697279);
            rltPad.setOutlineSpotShadowColor(0xFF697279);
        }

        // The card height follows the screen width. For example, a 1080 px screen at density 3
        // gives 108 px of padding, and (1080 - 108) / 4 = 243 as int division before the result
        // becomes a double. The height is then (int)(243 * 1.78) = 432 px.
        int screenWidth = ScreenUtil.getScreenWidth(SingletonHolder.application);
        int padding = DensityUtil.dp2px(SingletonHolder.application, 36.0F);
        double width = (screenWidth - padding) / 4;
        ViewGroup.LayoutParams params = rltPad.getLayoutParams();
        params.height = (int) (width * 1.78);
        rltPad.setLayoutParams(params);
    }

    @Override
    public final void onUpdateViews(PadBean bean, int position) {
        super.onUpdateViews(bean, position);
        // Clears the previous bean's screenshot and loading progress so they do not remain visible
        // after the view is bound to a new bean.
        screenShotIv.setImageBitmap(null);
        screenShotIv.setVisibility(View.GONE);
        ivScreenMask.setVisibility(View.GONE);

        cvLoading.setProgress(0.0F);
        cvLoading.stopLoopAnim();
        flCvLoading.setVisibility(View.GONE);
        // Giving the overlay a listener makes it clickable, so taps on it are consumed instead of
        // reaching the item underneath.
        flCvLoading.setOnClickListener(v -> onNoOpClick(v));

        updatePadViews(bean);
    }


    @Override
    final void updatePadViews(PadBean bean) {
        // resetViews runs first so the click controller holds the new bean and leftover animations
        // are stopped before the new state is applied.
        resetViews(bean);
        clickView.setOnClickListener(v -> onItemClick(bean, v));
        tvPadName.setText(PadNameHelper.getPadName(bean));

        // initRenewalState runs before checkRenewalState for the same bean.
        renewalController.initRenewalState(bean);
        renewalController.checkRenewalState(bean);

        // checkExpireStatus reads the padBean field, not the bean argument.
        checkExpireStatus();
        padDataController.refreshPadStatus(bean);
    }

    private void onItemClick(PadBean bean, View v) {
        // Taps on the cell pass true for both flags, whereas onPadClickEnter passes false and the
        // caller's isAsync value.
        clickController.onPadClick(bean, position, true, true);
    }

    @Override
    final void resetViews(PadBean padBean) {
        // The bean is handed to the click controller first so that any later click uses the bean
        // now shown.
        clickController.padBean = padBean;
        rlTips.setVisibility(View.VISIBLE);
        awaitingUpdate = false;
        ivPadStatus.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.GONE);
        ivBgFrame.setVisibility(View.GONE);
        // Only this method checks the helper for null, while the other callers of getAnimHelper
        // use it directly.
        if (getAnimHelper() != null) {
            getAnimHelper().stopScreenshotAnim(ivRotate, ivScreenMask, screenShotIv);
            getAnimHelper().stopChangeAnim(ivMask, ivBgFrame);
            getAnimHelper().stopRotateAnim(ivTips, ivRotate);
        }
        // The tips icon forwards to clickView, so it runs whatever listener clickView has at that
        // moment.
        ivTips.setOnClickListener(v -> onTipsClick(v));
        ivTips.setImageDrawable(null);
    }

    private void onTipsClick(View v) {
        // performClick fires the current clickView listener, which may be the item click, the
        // replace dialog or the renew action, depending on the last state shown.
        clickView.performClick();
    }


    @Override
    public final void showScreenshotLoading() {
        awaitingUpdate = true;
        LogUtil.d("PadBean", "inflate,other  ");
        // The loading tip and animation appear only while no screenshot is visible. showTips is
        // given 0, so it keeps whatever icon and tag ivTips already holds.
        if (screenShotIv.getVisibility() != View.VISIBLE) {
            setTipsIconSize(22, 22);
            showTips(0, "正在获取云手机截图", "");
            // When the stored networkSetting flag is true, the animation starts only on Wi-Fi.
            // When the flag is false or missing, it always starts.
            if ((Boolean) SpHelper.get(SingletonHolder.application, "networkSetting", Boolean.FALSE)) {//限流状态
                if (AbstractNetworkHelper.isWifi(SingletonHolder.application)) {//是wifi显示截图
                    getAnimHelper().startScreenshotAnim(ivRotate, ivTips, screenShotIv);
                }
            } else {
                getAnimHelper().startScreenshotAnim(ivRotate, ivTips, screenShotIv);
            }
        }
        // Controls are enabled whether or not the loading tip was shown.
        clickController.setControlEnabled(true);
    }

    @Override
    public final void updatePadInfo(String userPadId, boolean recheck, boolean fromUser) {
        padInfoController.updatePadInfo(userPadId, recheck, fromUser);
    }

    @Override
    public final void updatePadStatus(String padCode, long time, boolean show) {
        padStatusController.updatePadStatus(padCode, time, show);
    }

    @Override
    public final void checkExpireStatus() {
        // Without mCtrl there is no timestamp or threshold, so the expiry check is skipped.
        if (mCtrl == null) {
            return;
        }
        PadBean padBean = this.padBean;
        long timeStamp = mCtrl.timeStamp();
        long remainingTime = mCtrl.remainingTime();
        expireController.padBean = padBean;
        LogUtil.d("ExpireCoupon", "设置设备到期逻辑");
        // A pad that is disabled (status present and not "1"), has grant status "2" or has grade
        // "3" never shows the expiry notice.
        boolean disabled = padBean.getEnableStatus() != null && !"1".equals(padBean.getEnableStatus());
        boolean granted = "2".equals(padBean.getPadGrantStatus());
        boolean gradeThree = "3".equals(padBean.getPadGrade());
        if (!disabled && !granted && !gradeThree) {
            // 设备剩余分钟数
            long padRemainingTime = (padBean.getExpireTime() - timeStamp) / 60000L;
            if (remainingTime <= padRemainingTime) {
                expireController.padItemView.setNoticeViewGone();
                LogUtil.d("ExpireCoupon", "后台设置的剩余时间   :".concat(String.valueOf(remainingTime)));
                LogUtil.d("ExpireCoupon", "当前设备剩余时间   :".concat(String.valueOf(padRemainingTime)));
                LogUtil.d("ExpireCoupon", "setNoticeViewGone   4");
                return;
            }
            LogUtil.d("ExpireCoupon", "请求   findPadExpireInviteTask");
            // Any pending operation held by the expire controller is disposed first, so an earlier
            // pass cannot finish after this one.
            if (expireController.disposable != null) {
                expireController.disposable.dispose();
            }
            expireController.findPadExpireInviteTaskFail("", false);
        } else {
            expireController.padItemView.setNoticeViewGone();
        }
    }

    @Override
    public final void onSettingChanged(String key, boolean value) {

    }

    @Override
    public final void setNoticeViewGone() {

    }

    @Override
    public final void onPadClickEnter(PadBean padBean, boolean isAsync) {
        if (clickController != null) {
            clickController.onPadClick(padBean, position, false, isAsync);
        }
    }

    @Override
    public final void onEnterControlCheckSuccess(int userPadId, boolean fromUser) {
        clickController.onEnterControlCheckSuccess(userPadId, fromUser);
    }

    @Override
    public final void onUpdatePadInfoResult(long userPadId, boolean recheck, boolean fromUser) {
        clickController.onUpdatePadInfoResult(userPadId, recheck, fromUser);
    }

    @Override
    public final void getPadInfoByUserPadId(String id) {
        // Ignores requests for any user pad id other than the one this cell currently shows.
        if (padBean == null || !TextUtils.equals(padBean.getUserPadId(), id)) {
            return;
        }

        padInfoController.getPadInfoByUserPadId(id);
    }


    @Override
    public final void refreshPadStatus() {
        if (padBean == null) {
            return;
        }
        padDataController.refreshPadStatus(padBean);
    }


    @Override
    public final void forwardPlayTime(long totalTime) {
        // A static call, so it does not go through this item's padDataController instance.
        PadDataController.forwardPlayTime(totalTime);

    }


    @Override
    public final void stopPlayTimer() {
        PadDataController.stopPlayTimer();
    }

    @Override
    public final void updatePlayTime() {
        padDataController.updatePlayTime();
    }

    @Override
    public final void onReplacePadResult(String padCode, String nickName) {

        // Stops the rotation that renewReplacePad started, whatever the result.
        getAnimHelper().stopRotateAnim(ivTips, ivRotate);

        // Only the value "0" in the second argument makes the item treat the pad as replaced under
        // the new padCode.
        if ("0".equals(nickName)) {
            onPadReplaced(padBean, padCode);
        }

    }


    @Override
    public final void showScreenshot(Bitmap bitmap) {
        // Null and recycled bitmaps are ignored, because an ImageView cannot draw a recycled
        // bitmap.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        // The loading animation is stopped before the screenshot and its mask are made visible.
        getAnimHelper().stopScreenshotAnim(ivRotate, ivScreenMask, screenShotIv);
        screenShotIv.setVisibility(View.VISIBLE);
        ivScreenMask.setVisibility(View.VISIBLE);
        screenShotIv.setImageBitmap(bitmap);
    }

    @Override
    public final void getScreenshotImage(String padCode, String url) {
        screenshotController.getScreenshotImage(padCode, url);
    }


    @Override
    public final void resetItemState() {
        getAnimHelper().stopScreenshotAnim(ivRotate, ivScreenMask, screenShotIv);

        // Stops the screenshot animation and reapplies the tips, but leaves awaitingUpdate
        // unchanged, so showRenew still sees a pending state.
        updateTipsVisibility(padBean);

    }

    @Override
    public final void showRecycled(String padCode) {
        // 云手机被回收
        ErrorReporter.report("TO PLAY: set pad recycle", null, null);

        updateTipsVisibility(padBean);

        // Hides the status icon and tips and shows the invalid panel, which has its own icon,
        // title and close button.
        ivPadStatus.setVisibility(View.GONE);
        rlTips.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.VISIBLE);
        ivIconPadState.setImageResource(R.drawable.device_icon_pad_recycle);
        tvTipTitle.setText("云手机已被回收");
        tvPadClose.setText("随风而去吧");
        // The listener reads padBean and position when clicked, not when bound. A fast-click guard
        // stops double removal.
        tvPadClose.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                return;
            }

            removeInvalidPad(padBean, padCode, position);
        });
        // Controls are disabled so the invalid pad cannot be entered.
        clickController.setControlEnabled(false);
    }


    @Override
    public final void showAuthTerminated(String padCode) {
        // 授权关系中止
        ErrorReporter.report("TO PLAY: set Pad Authority Terminate", null, null);

        updateTipsVisibility(padBean);

        // Same panel switch as showRecycled, but with the termination icon and texts.
        ivPadStatus.setVisibility(View.GONE);
        rlTips.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.VISIBLE);
        ivIconPadState.setImageResource(R.drawable.device_icon_pad_terminate);
        tvTipTitle.setText("云手机授权关系中止");
        tvPadClose.setText("关闭");
        tvPadClose.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                return;
            }

            removeInvalidPad(padBean, padCode, position);
        });
        clickController.setControlEnabled(false);
    }


    @Override
    public final void showLoadingProgress(String padId) {
        // Runs only for a live item whose pad id matches, whose type is "IOS" and whose grade is
        // "5". The id is compared as text, for example padId 123 becomes "123".
        if (!isSurvival()) {
            return;
        }
        if (!TextUtils.equals(padBean.getPadId() + "", padId) || !"IOS".equals(padBean.getPadType())) {
            return;
        }
        if (!"5".equals(padBean.getPadGrade())) {
            return;
        }
        if (!TextUtils.equals(padBean.getPadId() + "", padId)) {
            return;
        }

        if (flCvLoading != null && cvLoading != null) {
            flCvLoading.setVisibility(View.VISIBLE);
            cvLoading.setProgress(0.0F);
            cvLoading.startLoopAnim();

            // 5秒后隐藏loading
            if (loadingTimer != null) {
                loadingTimer.cancel();
                loadingTimer = null;
            }
            // Runs for 5 seconds with 50 ms ticks, each adding 0.015 to the progress, so the
            // progress reaches 1.0 after about 67 ticks (about 3.3 s). onFinish then pins it at
            // 1.0 and hides the overlay.
            loadingTimer = new CountDownTimer(5 * 1000L, 50L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The timer can fire after the views change, so each callback checks the views
                    // it touches.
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

                    cvLoading.setProgress(1.0F);
                    cvLoading.stopLoopAnim();
                    flCvLoading.setVisibility(View.GONE);
                }
            };
            loadingTimer.start();
        }
    }


    @Override
    public final void showRenewalState(PadBean padBean) {
        // Ignores state for any bean this cell is not showing.
        if (!isThisItem(padBean)) {
            return;
        }

        resetItemState();
        awaitingUpdate = true;
        screenShotIv.setVisibility(View.GONE);
        String padCode = padBean.getPadCode();
        // The replace dialog is wired only when the stored value under padCode + "_" is "0" (also
        // the default) and the bean asks for the renewal button. Otherwise only the fault icon
        // changes, and clickView keeps its earlier listener.
        if ("0".equals((String) SpHelper.get(SingletonHolder.application, padCode + "_", "0")) && "1".equals(padBean.getIsShowPadRenewalBtn())) {
            // 需要显示续期按钮时，点击弹出更换云手机对话框
            getAnimHelper().stopScreenshotAnim(ivRotate, ivScreenMask, screenShotIv);
            setStatusIcon(R.drawable.device_icon_mini_fault);
            clickView.setOnClickListener(v -> showReplaceDialogForBean(padBean, v));

            clickController.setControlEnabled(false);
        } else {
            setStatusIcon(R.drawable.device_icon_mini_fault);
        }
        clickController.setControlEnabled(false);
    }

    @Override
    public final void showDepthRestart(PadBean bean) {
        if (!isThisItem(bean)) {
            return;
        }
        resetItemState();
        awaitingUpdate = true;
        screenShotIv.setVisibility(View.GONE);
        // The depth-restart icon is 46 x 27 dp, wider than the other tip icons.
        setTipsIconSize(46, 27);
        showTips(R.drawable.device_icon_depth_restart_pad, "深度重启中，请稍候片刻~", "");
        clickController.setControlEnabled(false);
    }

    @Override
    public final void showRepaired(PadBean bean) {
        if (!isThisItem(bean)) {
            return;
        }
        resetItemState();
        //设备为被维修状态
        screenShotIv.setVisibility(View.GONE);
        setStatusIcon(R.drawable.device_icon_mini_repaired);
        clickController.setControlEnabled(false);

    }

    @Override
    public final void showForbidden(PadBean bean) {
        if (!isThisItem(bean)) {
            return;
        }
        resetItemState();
        //设备为被封禁状态
        screenShotIv.setVisibility(View.GONE);
        setStatusIcon(R.drawable.device_icon_mini_forbid);
        clickController.setControlEnabled(false);
    }

    @Override
    public final void showRenew(int remainingMinutes, String timeTips) {
        // Acts only while a pending state set by showScreenshotLoading, showRenewalState or
        // showDepthRestart is still in place.
        if (!awaitingUpdate) {
            return;
        }

        resetItemState();
        //设备为被续期状态
        setStatusIcon(R.drawable.device_icon_mini_renew);
        // Replaces the cell's click with the renew action, which also serves the tips icon through
        // onTipsClick.
        clickView.setOnClickListener(v -> onRenewClick(v));
    }

    private void onRenewClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        expireController.onClickRenewalWithoutSaveRemind();
    }


    @Override
    public final void showMalfunction(String padCode) {
        // Ignores events for any pad code other than the current bean's.
        if (padBean == null || !TextUtils.equals(padBean.getPadCode(), padCode)) {
            return;
        }
        getAnimHelper().stopRotateAnim(ivTips, ivRotate);

        setTipsIconSize(32, 22);
        showTips(R.drawable.device_icon_malfunction_pad, "检测到你的云手机出现异常，是\n否更换一台新的云手机", "");
        // The malfunction tip opens the replace dialog on tap, instead of forwarding to clickView.
        ivTips.setOnClickListener(v -> showReplaceDialog(padCode, v));

        ItemAnimHelper animHelper = getAnimHelper();
        if (ivBgFrame != null && ivMask != null) {
            // 缩放动画按ivMask缓存，避免重复创建
            String key = String.format("%S_%s", "Change", Integer.valueOf(ivMask.hashCode()));
            AnimatorSet animatorSet = animHelper.animatorMap.get(key);
            if (animatorSet == null) {
                // Mask and frame scale together between 0.4 and 0.8, reversing every 500 ms with
                // no end, until the helper stops them.
                ObjectAnimator maskScaleX = ObjectAnimator.ofFloat(ivMask, "scaleX", 0.4F, 0.8F);
                maskScaleX.setRepeatCount(ValueAnimator.INFINITE);
                maskScaleX.setRepeatMode(ValueAnimator.REVERSE);
                ObjectAnimator maskScaleY = ObjectAnimator.ofFloat(ivMask, "scaleY", 0.4F, 0.8F);
                maskScaleY.setRepeatCount(ValueAnimator.INFINITE);
                maskScaleY.setRepeatMode(ValueAnimator.REVERSE);
                ObjectAnimator frameScaleX = ObjectAnimator.ofFloat(ivBgFrame, "scaleX", 0.4F, 0.8F);
                frameScaleX.setRepeatCount(ValueAnimator.INFINITE);
                frameScaleX.setRepeatMode(ValueAnimator.REVERSE);
                ObjectAnimator frameScaleY = ObjectAnimator.ofFloat(ivBgFrame, "scaleY", 0.4F, 0.8F);
                frameScaleY.setRepeatCount(ValueAnimator.INFINITE);
                frameScaleY.setRepeatMode(ValueAnimator.REVERSE);
                animatorSet = new AnimatorSet();
                animatorSet.play(maskScaleX).with(maskScaleY).with(frameScaleX).with(frameScaleY);
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.setDuration(500L);
                animHelper.animatorMap.put(key, animatorSet);
            }
            // Starting only when not running avoids restarting the set from its first frame.
            if (!animatorSet.isRunning()) {
                animatorSet.start();
            }
            animHelper.animatorStates.put(key, Boolean.TRUE);
            LogUtil.d("animations", "ivMask:" + ivMask.hashCode());
            ivBgFrame.setVisibility(View.VISIBLE);
            ivMask.setVisibility(View.VISIBLE);
        }

    }

    private void showReplaceDialog(String padCode, View v) {
        ReplacePadDialog dialog = new ReplacePadDialog();
        // Confirming the dialog goes through onReplaceConfirmed, which checks again that the cell
        // still shows this pad code.
        dialog.padListener = keepIcons -> onReplaceConfirmed(padCode, keepIcons);
        mCtrl.showDialog(dialog, ReplacePadDialog.getArgumentsBundle(padBean.getPadType(), padBean
                .getPadGrade()), "");
    }

    private void onReplaceConfirmed(String padCode, boolean keepIcons) {
        // The cell may have been bound to another pad while the dialog was open, so a mismatched
        // code is ignored.
        if (padBean == null || !TextUtils.equals(padBean.getPadCode(), padCode)) {
            return;
        }
        tvTips.setText("请稍后，更换云手机中");
        tvFunction.setVisibility(View.GONE);
        renewalController.renewalPad(padBean.getPadCode(), keepIcons);
    }

    private void updateTipsVisibility(PadBean pad) {
        // A null bean, maintenance status 1, pad status 0 or a depth restart in progress clears
        // the Wi-Fi preview hint. The text and icon are cleared only if they are that hint (the
        // icon is identified by the tag showTips sets), and the screenshot is hidden. Any other
        // pad gets the Wi-Fi preview hint and an empty screenshot.
        if (pad == null || pad.getMaintStatus() == 1 || pad.getPadStatus() == 0 || pad.getDepthRestartStatus() == 1) {
            if (TextUtils.equals("已设置WIFI下接受预览", tvTips.getText().toString())) {
                tvTips.setText("");
            }
            if (ivTips.getTag() != null && R.drawable.device_icon_wifi_preview == (int) ivTips.getTag()) {
                ivTips.setImageDrawable(null);
            }
            tvTips.setVisibility(View.VISIBLE);
            screenShotIv.setVisibility(View.GONE);
        } else {
            showTips(R.drawable.device_icon_wifi_preview, "已设置WIFI下接受预览", "");
            screenShotIv.setImageDrawable(null);
        }
        // The screenshot mask is hidden in both branches.
        ivScreenMask.setVisibility(View.GONE);
    }

    private void setTipsIconSize(int widTipsIv, int heiTipsIv) {
        ViewGroup.LayoutParams params = ivTips.getLayoutParams();
        // Sizes are in dp. For example, 22 dp at density 3 becomes 66 px.
        params.width = DensityUtil.dp2px(SingletonHolder.application, widTipsIv);
        params.height = DensityUtil.dp2px(SingletonHolder.application, heiTipsIv);
        ivTips.setLayoutParams(params);
    }

    private void showTips(int tips, String tipString, String funcText) {
        ivTips.setVisibility(View.VISIBLE);
        // An icon id of 0 leaves the current icon and its tag unchanged.
        if (tips != 0) {
            ivTips.setImageResource(tips);
            ivTips.setTag(tips);
        }
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(tipString);

        // An empty funcText hides the function label, and any other text shows it.
        boolean isFuncShow = !"".equals(funcText);
        if (tvFunction != null) {
            tvFunction.setVisibility(isFuncShow ? View.VISIBLE : View.GONE);
            if (isFuncShow) {
                tvFunction.setText(funcText);
            }
        }
    }


    /**
     * 显示续期更换pad的对话框
     *
     * @param padBean pad
     */
    private void showReplaceDialogForBean(PadBean padBean, View v) {
        // A fast-click guard prevents opening two dialogs.
        if (ClickUtil.isFastClick()) {
            return;
        }
        ReplacePadDialog dialog = new ReplacePadDialog();
        dialog.padListener = keepIcons -> renewReplacePad(padBean, keepIcons);
        mCtrl.showDialog(dialog, ReplacePadDialog.getArgumentsBundle(padBean
                .getPadType(), padBean.getPadGrade()), "");
    }

    /**
     * 更换云手机（续期）
     *
     * @param padBean pad
     */
    private void renewReplacePad(PadBean padBean, boolean keepIcons) {

        tvTips.setText("请稍后，更换云手机中");
        // The change animation is swapped for the rotation, which onReplacePadResult later stops.
        getAnimHelper().stopChangeAnim(ivMask, ivBgFrame);
        getAnimHelper().startRotateAnim(ivTips, ivRotate);

        renewalController.renewalPad(padBean.getPadCode(), keepIcons);
    }


    /**
     * 根据情况，显示pad状态图标
     *
     * @param iconId pad状态图标的资源id
     */
    private void setStatusIcon(int iconId) {
        ivPadStatus.setVisibility(View.VISIBLE);
        // Needs rootView, so it must not run before initItemViews.
        ivPadStatus.setImageDrawable(rootView.getResources().getDrawable(iconId));
    }


    @Override
    final List<ItemPadController> getControllers() {
        // Arrays.asList returns a new fixed-size list on each call.
        return Arrays.asList(clickController, expireController, renewalController, screenshotController, padDataController, padStatusController, padInfoController);
    }

    /**
     * Target of the loading overlay's listener, which exists only so the overlay consumes taps.
     */
    private static void onNoOpClick(View v) {
    }

    /**
     * Kept on the item so the next showLoadingProgress can cancel the running countdown.
     */
    private CountDownTimer loadingTimer;


}
