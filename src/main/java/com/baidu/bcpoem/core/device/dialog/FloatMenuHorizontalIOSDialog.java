/*
 * Shows a floating landscape menu as a full-screen, non-focusable dialog over the play screen.
 * inflateView reads the arguments built by createArguments and places the menu card into
 * flContent. It rotates the card, enables or grays the quality, task, home and reboot items from
 * the mount state, and animates the card growing out of the floating button. While the menu is
 * shown, updateDelay, setFps and the set…Enabled methods refresh it, each returning early when
 * LifeCycleChecker.isActivitySurvival reports false. Clicks are forwarded to the
 * FloatMenuController held in presenter, and a background tap shrinks the card back before
 * dismiss, after which onDismiss notifies the controller.
 */
package com.baidu.bcpoem.core.device.dialog;

import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.core.device.biz.play.menu.FloatMenuCallback;
import com.baidu.bcpoem.core.device.biz.play.menu.FloatMenuController;
import com.baidu.bcpoem.core.device.listener.FloatMenuKeyListener;
import com.baidu.bcpoem.core.device.biz.play.line.LineSelectionCache;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.activity.PlayActivity;
import com.baidu.bcpoem.core.device.widget.VerticalTextView;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.packagesdk.R;

import java.util.Objects;

public class FloatMenuHorizontalIOSDialog extends BaseDialog implements VideoQualityDialog.QualitySelectListener,
        View.OnClickListener {

    /**
     * Filled by the generated view binding; it hosts inflatedView and is cleared before each add
     * so a repeated inflateView never stacks two cards.
     */
    @BindView(R.id.fl_content)
    public ViewGroup flContent;


    public ImageView networkSpeedIcon; //网速 icon
    public TextView networkSpeedText; //网速 文本
    public TextView fpsText; // 帧率
    public TextView qualityText; //画质
    public TextView qualityTitleText;
    /**
     * Set from outside; every use casts it to FloatMenuController, so it must be that type.
     * onClick ignores all clicks while it is null.
     */
    public FloatMenuCallback presenter;

    public View container; // 浮动容器

    public TextView taskText; // 任务label
    public ImageView taskIcon; // 任务icon

    public TextView homeText; // 主页label
    public ImageView homeIcon; // 主页icon

    /**
     * Set in onAttach; inflateView does nothing while it is still null, and every view field then
     * stays unset.
     */
    public Context context;
    //网络相关的
    /**
     * Bitmap防重构
     */
    public Bitmap wifiLevel1Bitmap;
    /**
     * Each wifi/flow pair serves one delay band, level 1 for SMOOTH, 2 for SLOW and 3 for BLOCK;
     * updateDelay picks the wifi bitmap when AbstractNetworkHelper.isWifi is true and the flow one
     * otherwise.
     */
    public Bitmap flowLevel1Bitmap;

    public Bitmap wifiLevel2Bitmap;
    public Bitmap flowLevel2Bitmap;

    public Bitmap wifiLevel3Bitmap;
    public Bitmap flowLevel3Bitmap;

    public String padName;
    /**
     * Raw line key; updateDelay passes it through LineSelectionCache.getLineName to build the
     * label shown in lineText.
     */
    public String lineName;
    public TextView lineText;
    public VerticalTextView padNameView;
    /**
     * Read from the arguments; 2 (or null) leaves the quality, task, home and reboot items
     * enabled, and any other value grays them.
     */
    public Integer mountState;


    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }


    /**
     * The card built in inflateView; the full-screen background view is looked up in mRootView
     * instead.
     */
    public View inflatedView;


    /**
     * Packs the launch values under the keys inflateView reads back. A null mountState is stored
     * as 2, which inflateView treats as the enabled state, and direction is later applied as a
     * rotation in degrees.
     */
    public Bundle createArguments(String padName, String lineName, Integer mountState, int isShareScreen, boolean pauseShare, int direction) {
        Rlog.d("enterDialog", "getArgumentsBundle");
        Bundle bundle = new Bundle();
        bundle.putInt("mountState", mountState == null ? 2 : mountState);
        bundle.putString("padName", padName);
        bundle.putInt("isShareScreen", isShareScreen);
        bundle.putBoolean("pauseShare", pauseShare);
        bundle.putInt("direction", direction);
        bundle.putString("lineName", lineName);
        return bundle;
    }

    /**
     * Takes a delay in ms. Values of 500 or more are shown capped, so 730 appears as "500ms" and
     * as "<line> 500ms" in lineText, while the band is chosen from the real value.
     */
    public void updateDelay(int delay) {
        if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        boolean wifi = AbstractNetworkHelper.isWifi(context);
        if (delay >= 500) {
            networkSpeedText.setText("500ms");
            lineText.setText(String.format("%s 500ms",
                    LineSelectionCache.getInstance().getLineName(lineName)));
        } else {
            networkSpeedText.setText(delay + "ms");
            lineText.setText(String.format("%s %sms",
                    LineSelectionCache.getInstance().getLineName(lineName), delay));
        }
        // Bands: up to 60 is SMOOTH, 61 to 130 is SLOW, anything higher is BLOCK; for example 100
        // picks SLOW, the level 2 icon and the medium colors. A negative delay lands in SMOOTH.
        PlayActivity.Delayed delayed;
        if (delay <= 60) {
            delayed = PlayActivity.Delayed.SMOOTH;
        } else if (delay <= 130) {
            delayed = PlayActivity.Delayed.SLOW;
        } else {
            delayed = PlayActivity.Delayed.BLOCK;
        }
        switch (delayed) {
            case SMOOTH: // 流畅
                if (wifi) {
                    if (wifiLevel1Bitmap == null) {
                        wifiLevel1Bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_wifi1);
                    }
                    // A recycled bitmap is skipped rather than decoded again, so the icon keeps
                    // its previous image.
                    if (wifiLevel1Bitmap != null && !wifiLevel1Bitmap.isRecycled()) {
                        networkSpeedIcon.setImageBitmap(wifiLevel1Bitmap);
                    }
                } else {
                    if (flowLevel1Bitmap == null) {
                        flowLevel1Bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_flow1);
                    }
                    if (flowLevel1Bitmap != null && !flowLevel1Bitmap.isRecycled()) {
                        networkSpeedIcon.setImageBitmap(flowLevel1Bitmap);
                    }
                }

                // Fragment resources need the dialog attached, so the colors are applied only
                // while isAdded is true; the icon and text above are set regardless.
                if (isAdded()) {
                    networkSpeedText.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                    lineText.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                    lineText.setBackground(getResources().getDrawable(R.drawable.device_bg_fillet_pad_line_04d1b5));
                }

                break;
            case SLOW: // 一般
                if (wifi) {
                    if (wifiLevel2Bitmap == null) {
                        wifiLevel2Bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_wifi2);
                    }
                    if (wifiLevel2Bitmap != null && !wifiLevel2Bitmap.isRecycled()) {
                        networkSpeedIcon.setImageBitmap(wifiLevel2Bitmap);
                    }
                } else {
                    if (flowLevel2Bitmap == null) {
                        flowLevel2Bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_flow2);
                    }
                    if (flowLevel2Bitmap != null && !flowLevel2Bitmap.isRecycled()) {
                        networkSpeedIcon.setImageBitmap(flowLevel2Bitmap);
                    }
                }
                if (isAdded()) {
                    networkSpeedText.setTextColor(getResources().getColor(R.color.basic_delay_color_m));
                    lineText.setTextColor(getResources().getColor(R.color.basic_delay_color_m));
                    lineText.setBackground(getResources().getDrawable(R.drawable.device_bg_fillet_pad_line_f5a623));
                }
                break;
            case BLOCK: // 卡顿
                if (wifi) {
                    if (wifiLevel3Bitmap == null) {
                        wifiLevel3Bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_wifi3);
                    }
                    if (wifiLevel3Bitmap != null && !wifiLevel3Bitmap.isRecycled()) {
                        networkSpeedIcon.setImageBitmap(wifiLevel3Bitmap);
                    }
                } else {
                    if (flowLevel3Bitmap == null) {
                        flowLevel3Bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_flow3);
                    }
                    if (flowLevel3Bitmap != null && !flowLevel3Bitmap.isRecycled()) {
                        networkSpeedIcon.setImageBitmap(flowLevel3Bitmap);
                    }
                }
                if (isAdded()) {
                    networkSpeedText.setTextColor(getResources().getColor(R.color.device_delay_color));
                    lineText.setTextColor(getResources().getColor(R.color.device_delay_color));
                    lineText.setBackground(getResources().getDrawable(R.drawable.device_bg_pad_line_f98a8c));
                }
                break;
        }
    }

    public View rebootLayout;
    public ImageView rebootIcon;
    public TextView rebootText;
    public View menuLayout;
    public View homeLayout;

    /**
     * 重启是否可用
     *
     * @param enabled
     */
    public final void setRebootEnabled(boolean enabled) {
        if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        if (enabled) {
            rebootLayout.setEnabled(true);
            rebootIcon.setImageResource(R.drawable.device_icon_ios_reboot);
            rebootText.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            rebootLayout.setEnabled(false);
            rebootIcon.setImageResource(R.drawable.device_back_icon_gray);
            rebootText.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * Same pattern as setRebootEnabled for the recent-tasks item, whose layout is menuLayout and
     * whose visuals are taskIcon and taskText.
     */
    public final void setMenuEnabled(boolean enabled) {
        if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        if (enabled) {
            menuLayout.setEnabled(true);
            taskIcon.setImageResource(R.drawable.device_icon_ios_menu);
            taskText.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            menuLayout.setEnabled(false);
            taskIcon.setImageResource(R.drawable.device_menu_icon_gray);
            taskText.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    @Override
    public int getContentLayoutId() {
        // Outer dialog layout; the card itself comes from a separate layout inflated in
        // inflateView.
        return R.layout.device_play_float_menu_ios_horizontal;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (context == null) {
            return;
        }
        // Inflated without a parent so the explicit 394 dp wide LayoutParams set below decide its
        // size.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.device_layout_float_menu_ios_horizontal, null);
        this.container = inflatedView.findViewById(R.id.rl_dialog_container);
        //网络网速视图
        networkSpeedIcon = inflatedView.findViewById(R.id.icon_network_speed_horizontal);
        networkSpeedText = inflatedView.findViewById(R.id.tv_network_speed_horizontal);
        //帧率
        fpsText = inflatedView.findViewById(R.id.tv_network_fps_horizontal);

        //画质
        qualityText = inflatedView.findViewById(R.id.tv_quality_horizontal);
        qualityTitleText = inflatedView.findViewById(R.id.tv_quality_title_horizontal);


        menuLayout = inflatedView.findViewById(R.id.ll_menu_horizontal);

        taskIcon = inflatedView.findViewById(R.id.iv_float_menu_task_horizontal);
        taskText = inflatedView.findViewById(R.id.tv_float_menu_task_horizontal);

        homeLayout = inflatedView.findViewById(R.id.ll_home_horizontal);
        homeIcon = inflatedView.findViewById(R.id.iv_float_menu_home_horizontal);
        homeText = inflatedView.findViewById(R.id.tv_float_menu_home_horizontal);

        lineText = inflatedView.findViewById(R.id.tv_line);

        rebootLayout = inflatedView.findViewById(R.id.ll_reboot_horizontal);
        rebootIcon = inflatedView.findViewById(R.id.iv_float_menu_reboot_horizontal);
        rebootText = inflatedView.findViewById(R.id.tv_float_menu_reboot_horizontal);

        padNameView = inflatedView.findViewById(R.id.tv_current_pad_name);

        // 添加点击事件回调
        inflatedView.findViewById(R.id.ll_custom_service).setOnClickListener(this);
        menuLayout.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        this.container.setOnClickListener(this);
        rebootLayout.setOnClickListener(this);
        lineText.setOnClickListener(this);

        inflatedView.findViewById(R.id.ll_keyboard_horizontal).setOnClickListener(this);
        inflatedView.findViewById(R.id.ll_exit_horizontal).setOnClickListener(this);
        inflatedView.findViewById(R.id.ll_quality_btn_horizontal).setOnClickListener(this);
        inflatedView.findViewById(R.id.tv_mode_professional_horizontal).setOnClickListener(this);
        inflatedView.findViewById(R.id.ll_current_pad_name).setOnClickListener(this);

        // The background sits in the outer layout, not the card; tapping it runs
        // dismissWithAnimation through onClick.
        mRootView.findViewById(R.id.float_menu_dialog_bg).setOnClickListener(this);
        Bundle args = getArguments();
        if (args != null) {
            padName = args.getString("padName");
            lineName = args.getString("lineName");
            mountState = args.getInt("mountState");
            // Rotation applies to the whole card, e.g. 90 turns it a quarter turn clockwise.
            int direction = args.getInt("direction");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DpToPxUtil.dip2px(context, 394.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
            inflatedView.setLayoutParams(layoutParams);
            inflatedView.setRotation(direction);

            flContent.removeAllViews();
            flContent.addView(inflatedView);

            if (LifeCycleChecker.isActivitySurvival(mActivity)) {
                // getInt returns a primitive here, so the value is never null at this point; only
                // 2 enables the items.
                if (mountState == null || mountState == 2) {
                    setQualityEnabled(true);
                    setMenuEnabled(true);
                    setHomeEnabled(true);
                    setRebootEnabled(true);
                } else {
                    setQualityEnabled(false);
                    setMenuEnabled(false);
                    setHomeEnabled(false);
                    setRebootEnabled(false);
                }
                //设置画质档位显示
                if (mountState == null || mountState == 2) {
                    // The stored quality index is keyed per user as the userId (default 0)
                    // followed by "radioGroupChecked", e.g. "42radioGroupChecked", and defaults to
                    // 2. Indices 0 to 3 each map to a fixed label, and any other value gets the
                    // fallback label. When the items are disabled, qualityText keeps whatever text
                    // the layout gave it.
                    int checked = (int) CCSPUtil.get(context, CCSPUtil.get(context, "userId", 0L) + "radioGroupChecked", 2);
                    String level;
                    switch (checked) {
                        case 0:
                            level = "\u9ad8\u6e05";
                            break;
                        case 1:
                            level = "\u666e\u901a";
                            break;
                        case 2:
                            level = "\u9ad8\u901f";
                            break;
                        case 3:
                            level = "\u6781\u901f";
                            break;
                        default:
                            level = "\u81ea\u52a8";
                            break;
                    }
                    qualityText.setText(level);
                }
                padNameView.setText(padName);
            }
        }
        if (LifeCycleChecker.isActivitySurvival(mActivity)) {
            // Open animation: the card starts offset by the floating button's distance from the
            // screen center at zero scale and moves to its place at full size over 300 ms. For a
            // 1080x1920 screen with the button at (100, 400), the start offset is (-440, -560).
            float[] showPoint = ((FloatMenuController) presenter).callback.getFloatViewPosition();
            float transX = showPoint[0] - DisplayUtil.getScreenWidth(mActivity) / 2.0F;
            float transy = showPoint[1] - DisplayUtil.getScreenHeight(mActivity) / 2.0F;
            ObjectAnimator animatorTranslationY = ObjectAnimator.ofFloat(this.container, "TranslationY", transy, 0);
            ObjectAnimator animatorTranslationX = ObjectAnimator.ofFloat(this.container, "TranslationX", transX, 0);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(this.container, "scaleY", 0f, 1f);
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(this.container, "scaleX", 0f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorTranslationX, animatorTranslationY, animatorY, animatorX);
            animatorSet.setDuration(300);
            animatorSet.start();
        }
    }

    @Override
    public void initBefore() {
        // No title bar and a transparent window background, so only the outer layout is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be an Activity, since the cast throws otherwise; updateDelay and every
        // setter check mActivity before touching views.
        mActivity = (Activity) context;
    }


    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any id is matched.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (presenter == null) {
            return;
        }
        int i = view.getId();
        if (i == R.id.ll_custom_service) { // 客服
            Objects.requireNonNull((FloatMenuController) presenter);
        } else if (i == R.id.ll_keyboard_horizontal) {
            FloatMenuController controller = (FloatMenuController) presenter;
            // The menu is dismissed first, then the keyboard callback runs; the recent-tasks item
            // below follows the same order.
            controller.menuManager.dismissMenu();
            controller.callback.onDialogClickKeyboard();
        } else if (i == R.id.ll_exit_horizontal) { // 退出
            ((FloatMenuController) presenter).callback.onClickExitControl();
        } else if (i == R.id.ll_quality_btn_horizontal) { // 切换质量
            ((FloatMenuController) presenter).showQualityDialog();
            //专业模式
        } else if (i == R.id.tv_mode_professional_horizontal) {
            ((FloatMenuController) presenter).switchProfessionalMode();
        } else if (i == R.id.ll_menu_horizontal) { //任务
            ((FloatMenuController) presenter).menuManager.dismissMenu();
            ((FloatMenuController) presenter).callback.onDialogClickRecentTasks();
        } else if (i == R.id.ll_home_horizontal) { // 主页
            ((FloatMenuController) presenter).goHome();
        } else if (i == R.id.ll_reboot_horizontal) { // 重启
            ((FloatMenuController) presenter).reboot();
        } else if (i == R.id.float_menu_dialog_bg) { // 浮窗
            // Animates the card back toward the button, and the dialog closes only when that
            // animation ends.
            dismissWithAnimation();
        } else if (i == R.id.tv_line) { // 切换线路
            ((FloatMenuController) presenter).callback.onClickShowPadLine();
        } else if (i == R.id.ll_current_pad_name) { // 切换设备
            ((FloatMenuController) presenter).callback.onClickSwitchPad();
        }
    }

    @Override
    public void onQualityChanged(int quality) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismiss, including the one at the end of dismissWithAnimation, unless
        // presenter is null.
        if (presenter != null) {
            ((FloatMenuController) presenter).
                    onDialogDismiss();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Window settings are applied here, where getDialog() already exists. FLAG_NOT_FOCUSABLE
        // keeps input focus off this window, and outside touches and back presses do not cancel
        // it; key events are handed to FloatMenuKeyListener.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE); // 不能获取焦点
        getDialog().setCanceledOnTouchOutside(false); // 触摸dialog外无效
        getDialog().setCancelable(false); // 屏蔽任何键
        getDialog().setOnKeyListener(new FloatMenuKeyListener(this));
        return inflater;
    }

    @Override
    public void setWindow() {
        // Sizes the dialog window to the activity's display metrics; with no activity, dm stays at
        // 0 by 0 and the window is laid out with zero size.
        DisplayMetrics dm = new DisplayMetrics();
        if (mActivity != null) {
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        }

    }

    public void setFps(long fps) {
        if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        // Shown in parentheses, so 58 appears as "(58)".
        fpsText.setText("(" + fps + ")");
    }


    /**
     * Same pattern as setRebootEnabled for the home item.
     */
    public final void setHomeEnabled(boolean enabled) {
        if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        if (enabled) {
            homeLayout.setEnabled(true);
            homeIcon.setImageResource(R.drawable.device_icon_ios_home);
            homeText.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            homeLayout.setEnabled(false);
            homeIcon.setImageResource(R.drawable.device_home_icon_gray);
            homeText.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    public void setViewRotation(int direction) {
        if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        // Rotates the inner container, while inflateView rotated inflatedView, the card that
        // contains it.
        this.container.setRotation(direction);
    }

    /**
     * Reverse of the open animation: it animates from the current values to the button's offset
     * from the screen center and zero scale over 300 ms. presenter must be set, since it is cast
     * and dereferenced here.
     */
    public void dismissWithAnimation() {
        if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        float[] showPoint = ((FloatMenuController) presenter).callback.getFloatViewPosition();

        float transX = showPoint[0] - DisplayUtil.getScreenWidth(mActivity) / 2.0F;
        float transy = showPoint[1] - DisplayUtil.getScreenHeight(mActivity) / 2.0F;
        ObjectAnimator animatorTranslationY = ObjectAnimator.ofFloat(this.container, "TranslationY", transy);
        ObjectAnimator animatorTranslationX = ObjectAnimator.ofFloat(this.container, "TranslationX", transX);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this.container, "scaleY", 0f);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this.container, "scaleX", 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorTranslationX, animatorTranslationY, animatorY, animatorX);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismiss waits for the end callback so the shrink stays visible; cancelling the
                // animation runs no dismiss, and the dialog stays open.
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

    /**
     * Only the quality label and its title change; enabled gets the theme outline and text color,
     * and disabled turns both texts and the outline gray.
     */
    public final void setQualityEnabled(boolean enabled) {
        if (!LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        if (enabled) {
            qualityText.setEnabled(true);
            qualityTitleText.setTextColor(getResources().getColor(R.color.device_gray_title));
            qualityText.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));

            qualityText.setBackgroundResource(R.drawable.device_stroke_oval_theme);

        } else {
            qualityText.setEnabled(false);
            qualityTitleText.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            qualityText.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            qualityText.setBackgroundResource(R.drawable.device_stroke_oval_gray);
        }
    }

}
