/*
 * Shows a portrait floating menu over the play screen with the device name, the line label with
 * its latency, the frame rate, the picture quality and the home, recent-tasks and reboot buttons,
 * and forwards taps to the presenter. onAttach must run first to store context and mActivity,
 * because inflateView returns early while context is null. createArguments builds the bundle that
 * inflateView reads, and presenter must be set before inflateView, which casts it to
 * FloatMenuPresenter to get the floating ball position. The menu grows out of that position and
 * animateDismiss shrinks it back there before dismissing. Every public updater does nothing once
 * the host activity is no longer alive.
 */
package com.baidu.bcpoem.core.device.dialog;

import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.core.device.biz.play.menu.FloatMenuCallback;
import com.baidu.bcpoem.core.device.biz.play.menu.FloatMenuPresenter;
import com.baidu.bcpoem.core.device.listener.FloatMenuKeyListener;
import com.baidu.bcpoem.core.device.biz.play.line.LineSelectionCache;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.activity.PlayActivity;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.Objects;

/**
 *竖屏悬浮菜单
 */
public class FloatMenuVerticalIOSDialog extends BaseDialog implements VideoQualityDialog.QualitySelectListener {
    /**
     * Stored by onAttach and used for resources, network checks and preferences; while it is null,
     * inflateView skips binding and the opening animation.
     */
    public Context context;

    @BindView(R2.id.ll_home_vertical)
    public View layoutHomeVertical;
    @BindView(R2.id.rl_dialog_container)
    public View rlDialogContainer;
    @BindView(R2.id.ll_menu_vertical)
    public View layoutMenuVertical;
    @BindView(R2.id.ll_reboot_vertical)
    public View layoutRebootVertical;
    @BindView(R2.id.iv_float_menu_home_vertical)
    public ImageView ivFloatMenuHomeVertical;
    @BindView(R2.id.tv_float_menu_home_vertical)
    public TextView tvFloatMenuHomeVertical;
    @BindView(R2.id.iv_float_menu_reboot_vertical)
    public ImageView ivFloatMenuRebootVertical;
    @BindView(R2.id.tv_float_menu_reboot_vertical)
    public TextView tvFloatMenuRebootVertical;
    @BindView(R2.id.iv_float_menu_task_vertical)
    public ImageView ivFloatMenuTaskVertical;
    @BindView(R2.id.tv_float_menu_task_vertical)
    public TextView tvFloatMenuTaskVertical;
    @BindView(R2.id.icon_net_work_speed_vertical)
    public ImageView iconNetWorkSpeedVertical;
    @BindView(R2.id.tv_net_work_speed_vertical)
    public TextView tvNetWorkSpeedVertical;
    @BindView(R2.id.tv_net_work_fps_vertical)
    public TextView tvNetWorkFpsVertical;
    @BindView(R2.id.tv_quality_title_vertical)
    public TextView tvQualityTitleVertical;
    @BindView(R2.id.tv_quality_vertical)
    public TextView tvQualityVertical;
    @BindView(R2.id.tv_current_pad_name)
    public TextView tvCurrentPadName;
    @BindView(R2.id.tv_line)
    public TextView tvLine;

    /**
     * Every use casts this to FloatMenuPresenter, so any other FloatMenuCallback implementation
     * throws ClassCastException in inflateView, animateDismiss, onViewClicked and onDismiss.
     */
    public FloatMenuCallback presenter;

    /**
     * The value 2 enables the quality, tasks, home and reboot controls; any other value greys them
     * out.
     */
    public Integer mountState;//挂载状态
    public String padName;
    public String lineName;
    /**
     * These six icons are decoded the first time their tier and network type are needed, then
     * reused for the life of this dialog instance.
     */
    public Bitmap wifi1Bitmap;
    public Bitmap wifi2Bitmap;
    public Bitmap wifi3Bitmap;
    public Bitmap flow1Bitmap;
    public Bitmap flow2Bitmap;
    public Bitmap flow3Bitmap;

    //弹窗的参数设置
    public Bundle createArguments(String padName, String lineName, Integer mountState, int isShareScreen, boolean pauseShare,int direction) {
        // The bundle is returned and not attached, so the caller must pass it to setArguments.
        // isShareScreen and pauseShare are written here, but inflateView does not read them.
        Rlog.d("enterDialog", "getArgumentsBundle");
        Bundle bundle = new Bundle();
        // A null mount state is stored as 2, which inflateView treats as mounted and enables every
        // control.
        if (mountState == null) {
            mountState = 2;
        }
        bundle.putInt("mountState", mountState);
        bundle.putString("padName", padName);
        bundle.putInt("isShareScreen", isShareScreen);
        bundle.putBoolean("pauseShare", pauseShare);
        bundle.putInt("direction", direction);
        bundle.putString("lineName", lineName);
        return bundle;
    }

    /**
     * 更新网络状态
     */
    public void updateNetworkSpeed(int delay) {
        // Sets the latency text, line label colours and signal icon from one delay in
        // milliseconds. The icon set is chosen by whether the current network is Wi-Fi.
        if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        boolean isWifi = AbstractNetworkHelper.isWifi(context);
        // The shown value is capped at 500: a delay of 820 shows "500ms" and a line label of the
        // line's display name followed by " 500ms".
        if (delay >= 500) {
            tvNetWorkSpeedVertical.setText("500ms");
            tvLine.setText(String.format("%s 500ms",LineSelectionCache.getInstance().getDisplayName(lineName)));
        } else {
            tvNetWorkSpeedVertical.setText(delay + "ms");
            tvLine.setText(String.format("%s %sms",LineSelectionCache.getInstance().getDisplayName(lineName),delay));
        }
        // Tiers: at most 60 is SMOOTH, 61 to 130 is SLOW, anything above 130 is BLOCK. For
        // example, 90 gives SLOW, and a negative delay falls into SMOOTH.
        PlayActivity.Delayed delayed = delay <= 60 ? PlayActivity.Delayed.SMOOTH : delay <= 130 ? PlayActivity.Delayed.SLOW : PlayActivity.Delayed.BLOCK;
        switch (delayed) {
            case SMOOTH:
                //绿色
                if (isWifi) {
                    // Decoded only on first use. If decoding returns null, the next call tries
                    // again.
                    if (wifi1Bitmap == null) {
                        wifi1Bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_wifi1);
                    }
                    // A recycled bitmap is not set, so the icon keeps whatever it showed before.
                    if (wifi1Bitmap != null && !wifi1Bitmap.isRecycled()) {
                        iconNetWorkSpeedVertical.setImageBitmap(wifi1Bitmap);
                    }
                } else {
                    if (flow1Bitmap == null) {
                        flow1Bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_flow1);
                    }
                    if (flow1Bitmap != null && !flow1Bitmap.isRecycled()) {
                        iconNetWorkSpeedVertical.setImageBitmap(flow1Bitmap);
                    }
                }
                // getResources() on a fragment that is not attached throws IllegalStateException,
                // so colours and backgrounds are set only while it is added. The icon and text
                // above still update.
                if (isAdded()) {
                    tvNetWorkSpeedVertical.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                    tvLine.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                    tvLine.setBackground(getResources().getDrawable(R.drawable.device_bg_fillet_pad_line_04d1b5));
                }
                break;
            case SLOW:
                //黄色
                if (isWifi) {
                    if (wifi2Bitmap == null) {
                        wifi2Bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_wifi2);
                    }
                    if (wifi2Bitmap != null && !wifi2Bitmap.isRecycled()) {
                        iconNetWorkSpeedVertical.setImageBitmap(wifi2Bitmap);
                    }
                } else {
                    if (flow2Bitmap == null) {
                        flow2Bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_flow2);
                    }
                    if (flow2Bitmap != null && !flow2Bitmap.isRecycled()) {
                        iconNetWorkSpeedVertical.setImageBitmap(flow2Bitmap);
                    }
                }
                // Same attached check as the smooth tier, with the middle-tier colour and
                // background.
                if (isAdded()) {
                    tvNetWorkSpeedVertical.setTextColor(getResources().getColor(R.color.basic_delay_color_m));
                    tvLine.setTextColor(getResources().getColor(R.color.basic_delay_color_m));
                    tvLine.setBackground(getResources().getDrawable(R.drawable.device_bg_fillet_pad_line_f5a623));
                }
                break;
            case BLOCK:
                //红色
                if (isWifi) {
                    if (wifi3Bitmap == null) {
                        wifi3Bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_wifi3);
                    }
                    if (wifi3Bitmap != null && !wifi3Bitmap.isRecycled()) {
                        iconNetWorkSpeedVertical.setImageBitmap(wifi3Bitmap);
                    }
                } else {
                    if (flow3Bitmap == null) {
                        flow3Bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_flow3);
                    }
                    if (flow3Bitmap != null && !flow3Bitmap.isRecycled()) {
                        iconNetWorkSpeedVertical.setImageBitmap(flow3Bitmap);
                    }
                }
                // Same attached check, with the slowest-tier colour and background.
                if (isAdded()) {
                    tvNetWorkSpeedVertical.setTextColor(getResources().getColor(R.color.device_delay_color));
                    tvLine.setTextColor(getResources().getColor(R.color.device_delay_color));
                    tvLine.setBackground(getResources().getDrawable(R.drawable.device_bg_pad_line_f98a8c));
                }
                break;
        }
    }

    //更新重启可点
    public final void updateRebootState(boolean enable) {
        // Disabling the layout stops it from handling taps, so onViewClicked is not reached for
        // reboot. The icon and text are swapped to grey to match.
        if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        if (enable) {
            layoutRebootVertical.setEnabled(true);
            ivFloatMenuRebootVertical.setImageResource(R.drawable.device_icon_ios_reboot);
            tvFloatMenuRebootVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutRebootVertical.setEnabled(false);
            ivFloatMenuRebootVertical.setImageResource(R.drawable.device_back_icon_gray);
            tvFloatMenuRebootVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }

    }

    //更新任务列表可点
    public final void updateMenuState(boolean enable) {
        // Same enable and grey-out pattern as reboot, applied to the recent-tasks button.
        if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        if (enable) {
            layoutMenuVertical.setEnabled(true);
            ivFloatMenuTaskVertical.setImageResource(R.drawable.device_icon_ios_menu);
            tvFloatMenuTaskVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutMenuVertical.setEnabled(false);
            ivFloatMenuTaskVertical.setImageResource(R.drawable.device_menu_icon_gray);
            tvFloatMenuTaskVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    //更新画质可点
    public final void updateQualityState(boolean enable) {
        // Only tvQualityVertical is enabled or disabled here. The title and the oval background
        // change colour with it.
        if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        if (enable) {
            tvQualityVertical.setEnabled(true);
            tvQualityTitleVertical.setTextColor(getResources().getColor(R.color.device_gray_title));
            tvQualityVertical.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));
            tvQualityVertical.setBackgroundResource(R.drawable.device_stroke_oval_theme);
        } else {
            tvQualityVertical.setEnabled(false);
            tvQualityTitleVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            tvQualityVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            tvQualityVertical.setBackgroundResource(R.drawable.device_stroke_oval_gray);
        }

    }


    //更新切换首页可以点击
    public final void updateHomeState(boolean enable) {
        // Same enable and grey-out pattern, applied to the home button.
        if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        if (enable) {
            layoutHomeVertical.setEnabled(true);
            ivFloatMenuHomeVertical.setImageResource(R.drawable.device_icon_ios_home);
            tvFloatMenuHomeVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutHomeVertical.setEnabled(false);
            ivFloatMenuHomeVertical.setImageResource(R.drawable.device_home_icon_gray);
            tvFloatMenuHomeVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    public void setFps(long fps) {
        // The value is shown in parentheses after the latency, for example 30 becomes "(30)".
        if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        this.tvNetWorkFpsVertical.setText("(" + fps + ")");
    }
    //设置容器旋转角度
    public void setContainerRotation(int directionConfig) {
        // The value is used directly as rotation in degrees on the container, as inflateView does
        // with the "direction" argument.
        if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        rlDialogContainer.setRotation(directionConfig);
    }

    //缩回到悬浮球位置后关闭
    public void animateDismiss() {
        // Computes the ball's offset from the screen centre, on the basis that the container sits
        // centred. For example, on a 1080×2340 screen the centre is (540, 1170), and a ball at
        // (1000, 300) gives a translation of (460, -870).
        if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        float[] floatPosition = ((FloatMenuPresenter) presenter).playView.getFloatViewPosition();
        //需要减去的固定值
        float floatCenterX = DisplayUtil.getScreenWidth(mActivity) / 2F;
        float floatCenterY = DisplayUtil.getScreenHeight(mActivity) / 2F;
        float translationX = floatPosition[0] - floatCenterX;
        float translationY = floatPosition[1] - floatCenterY;

        // With one value, each animator runs from the view's current value to the target.
        // ObjectAnimator upper-cases the first letter to find the setter, so "TranslationY" and
        // "scaleY" both resolve.
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationY", translationY);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationX", translationX);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "scaleY", 0F);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "scaleX", 0F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationXAnimator, translationYAnimator, scaleYAnimator, scaleXAnimator);
        // The move and the shrink to zero run together over 300 ms, the same length as the opening
        // animation.
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissing only after the shrink ends keeps the window on screen while it
                // animates. onDismiss then notifies the presenter.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    @Override
    public int getContentLayoutId() {
        // The layout must contain every id bound by @BindView and @OnClick here.
        return R.layout.device_play_float_menu_ios_vertical;
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a context, nothing is bound and the menu does not animate in.
        if (this.context == null) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            padName = arguments.getString("padName");
            lineName = arguments.getString("lineName");
            // getInt returns 0 when the key is missing, so a bundle without "mountState" yields 0
            // and disables the controls.
            mountState = arguments.getInt("mountState");
            int direction = arguments.getInt("direction");
            // Applied before the liveness check, so the rotation is set even when the rest is
            // skipped.
            rlDialogContainer.setRotation(direction);
            if (LifeCycleChecker.isActivitySurvival(mActivity)) {
                // All four controls are switched together from the mount state.
                if (mountState == null || mountState == 2) {
                    updateQualityState(true);
                    updateMenuState(true);
                    updateHomeState(true);
                    updateRebootState(true);
                } else {
                    updateQualityState(false);
                    updateMenuState(false);
                    updateHomeState(false);
                    updateRebootState(false);
                }
                if (mountState == null || mountState == 2) {
                    // The preference key is the stored userId followed by "radioGroupChecked", for
                    // example "12345radioGroupChecked" for user 12345. When nothing is saved, the
                    // default index is 2.
                    int qualityIndex = (int) CCSPUtil.get(context, CCSPUtil.get(context, "userId", 0l) + "radioGroupChecked", 2);
                    String quality = "自动";
                    // Indexes 0 to 3 pick one of four labels. Any other stored index keeps the 自动
                    // default.
                    switch (qualityIndex) {
                        case 0:
                            quality = "高清";
                            break;
                        case 1:
                            quality = "普通";
                            break;
                        case 2:
                            quality = "高速";
                            break;
                        case 3:
                            quality = "极速";
                            break;

                    }
                    tvQualityVertical.setText(quality);
                }
                // The line label shows only the display name here. updateNetworkSpeed later
                // appends the latency.
                tvCurrentPadName.setText(padName);
                tvLine.setText(LineSelectionCache.getInstance().getDisplayName(lineName));
            }
        }
        // Mirrors animateDismiss: the same offset is computed, but the container animates from the
        // ball to its resting place.
        if (LifeCycleChecker.isActivitySurvival(mActivity)) {
            //从悬浮球位置展开
            float[] floatPosition = ((FloatMenuPresenter) presenter).playView.getFloatViewPosition();
            //需要减去的固定值
            float floatCenterX = DisplayUtil.getScreenWidth(mActivity) / 2F;
            float floatCenterY = DisplayUtil.getScreenHeight(mActivity) / 2F;
            float translationX = floatPosition[0] - floatCenterX;
            float translationY = floatPosition[1] - floatCenterY;

            // The two-value form starts at the ball's offset and zero scale and ends at zero
            // offset and full scale over 300 ms.
            ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationY", translationY,0F);
            ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationX", translationX,0F);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "scaleY", 0F, 1F);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "scaleX", 0F, 1F);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translationXAnimator, translationYAnimator, scaleYAnimator, scaleXAnimator);
            animatorSet.setDuration(300);
            animatorSet.start();
        }
    }

    @Override
    public void initBefore() {
        // The transparent window background means only the layout's own views are drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onAttach(Context context) {
        // The cast makes the dialog usable only from an Activity host. Any other Context throws
        // ClassCastException.
        super.onAttach(context);
        this.context = context;
        mActivity = (Activity) context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for any dismissal, including the one after animateDismiss, so the presenter learns
        // the menu is gone.
        if (presenter != null) {
            ((FloatMenuPresenter) presenter).onMenuDismiss();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A not-focusable window does not take input focus or the soft keyboard from the play
        // screen beneath it.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Outside taps and back cannot cancel the dialog directly. Keys go to
        // FloatMenuKeyListener, and closing goes through the handlers here.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new FloatMenuKeyListener(this));
        return layoutInflater;
    }


    @OnClick(value = {R2.id.ll_custom_service,
            R2.id.ll_exit_vertical, R2.id.ll_keyboard_vertical, R2.id.ll_menu_vertical, R2.id.ll_home_vertical, R2.id.ll_quality_btn_vertical,
            R2.id.tv_mode_professional_vertical,R2.id.ll_reboot_vertical,R2.id.float_menu_dialog_bg,R2.id.rl_dialog_container,R2.id.tv_line,R2.id.tv_current_pad_name
    })
    public void onViewClicked(View view) {
        // Repeated taps within ClickUtil's window are dropped, so one tap cannot trigger an action
        // twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Without a presenter, taps are ignored, because every branch below delegates to it.
        if (presenter == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_custom_service) {
            Objects.requireNonNull((FloatMenuPresenter) presenter);
        } else if (id == R.id.ll_keyboard_vertical) {
            FloatMenuPresenter floatMenuPresenter = (FloatMenuPresenter) presenter;
            // The menu is closed through menuHelper first, then the play view is asked to show the
            // keyboard.
            floatMenuPresenter.menuHelper.dismissMenu();
            floatMenuPresenter.playView.onDialogClickKeyboard();
        } else if (id == R.id.ll_exit_vertical) {
            ((FloatMenuPresenter) presenter).playView.onClickExitControl();
        } else if (id == R.id.ll_quality_btn_vertical) {
            ((FloatMenuPresenter) presenter).onClickQuality();
        } else if (id == R.id.tv_mode_professional_vertical) {
            ((FloatMenuPresenter) presenter).onClickProfessionalMode();
        } else if (id == R.id.ll_menu_vertical) {
            ((FloatMenuPresenter) presenter).menuHelper.dismissMenu();
            ((FloatMenuPresenter) presenter).playView.onDialogClickRecentTasks();
        } else if (id == R.id.ll_home_vertical) {
            ((FloatMenuPresenter) presenter).onClickNavKey();
        }else if(id == R.id.ll_reboot_vertical){
            ((FloatMenuPresenter) presenter).onClickReboot();
        }else if (id == R.id.float_menu_dialog_bg){
            // A tap on the background shrinks the menu back to the ball. rl_dialog_container is
            // bound to this handler but has no branch, so tapping it does nothing and does not
            // count as a background tap.
            animateDismiss();
        }else if (id == R.id.tv_line){
            ((FloatMenuPresenter) presenter).playView.onClickShowPadLine();
        }else if (id == R.id.tv_current_pad_name){
            ((FloatMenuPresenter) presenter).playView.onClickSwitchPad();
        }
    }

    @Override
    public void setWindow() {
        // The dialog window is sized to the full display. If mActivity is null, the metrics stay
        // at zero and the window is laid out as 0×0.
        DisplayMetrics dm = new DisplayMetrics();
        if (mActivity != null) {
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        }
    }

    @Override
    public void onQualityChanged(int position) {

    }
}
