/*
 * Landscape floating-menu dialog shown over the play screen. inflateView builds the panel, puts it
 * into flContent and rotates it by the "direction" argument. It then enables or greys out the
 * quality, menu, home and reboot controls according to mountState, shows the saved quality choice,
 * and animates the panel out from the floating button's position. While the dialog is open, setFps
 * and setNetworkSpeed refresh the latency readout, and taps are forwarded to
 * FuncDialogClickListener2. Arguments should come from getArgumentsBundle, and the listener must
 * be set before the dialog is shown, because inflateView and hiddenAnimator read it without a null
 * check.
 */
package com.brivitor.sdk.device.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.sys.ScreenUtil;
import com.brivitor.sdk.device.activity.PlayActivity;
import com.brivitor.sdk.device.biz.play.funcdialogs.FuncDialogClickListener2;
import com.brivitor.sdk.device.helper.PadLineHelper;
import com.brivitor.sdk.device.widget.VerticalTextView;
import com.brivitor.sdk.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.DensityUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

/**
 * Description:横屏的浮窗menu
 */

public class FloatMenuHorizontalIOSDialog extends BaseDialog implements View.OnClickListener , VideoQualityDialog.VideoQualityListener {
    /**
     * Menu button row, found in inflateView; updateMenuState enables or disables it.
     */
    View llMenuHorizontal;
    /**
     * Host group filled in by FloatMenuHorizontalIOSDialog_ViewBinding; inflateView replaces its
     * children with mContentView.
     */
    @BindView(R.id.fl_content)
    ViewGroup flContent;
    /**
     * Panel view inflated by inflateView; it is rotated by the "direction" argument before being
     * added to flContent.
     */
    private View mContentView;
    /**
     * Receives every button action and the dismiss event, and supplies the floating button
     * position used by both animations.
     */
    public FuncDialogClickListener2 funcDialogOnClickListener;
    private String padName;
    /**
     * Value 2 means the menu, home, reboot and quality controls are enabled; any other value greys
     * them out.
     */
    private Integer mountState;
    private Context mContext;
    /**
     * The six icon bitmaps are decoded lazily, one per latency tier and network type, on their
     * first use in setNetworkSpeed, and are reused after that.
     */
    private Bitmap bitmapWifi1;
    private Bitmap bitmapWifi2;
    private Bitmap bitmapWifi3;
    private Bitmap bitmapFlow1;
    private Bitmap bitmapFlow2;
    private Bitmap bitmapFlow3;
    /**
     * Line name passed to PadLineHelper to get the label shown in tvLine together with the
     * latency.
     */
    private String mLineName;

    /**
     * Builds the arguments that inflateView reads back by the same keys. A null mountState is
     * stored as 2, so it counts as the enabled state.
     */
    public static Bundle getArgumentsBundle(String padName, String lineName, Integer mountState, int isShareScreen, boolean pauseShare, int direction){
        LogUtil.d("enterDialog", "getArgumentsBundle");
        Bundle bundle = new Bundle();
        bundle.putInt("mountState", null == mountState ? 2 : mountState);
        bundle.putString("padName", padName);
        bundle.putInt("isShareScreen", isShareScreen);
        bundle.putBoolean("pauseShare", pauseShare);
        bundle.putInt("direction", direction);
        bundle.putString("lineName", lineName);
        return bundle;
    }

    public final void setFuncDialogOnClickListener(FuncDialogClickListener2 listener) {
        funcDialogOnClickListener = listener;
    }

    /**
     * Removes the title bar and makes the window background transparent, so only the inflated
     * layout is visible.
     */
    @Override
    public void initBefore() {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Sizes the dialog window to the activity's full display, so the background layer covers the
     * whole screen.
     */
    @Override
    public void setWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        if (null != mActivity) {
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_play_float_menu_ios_horizontal;
    }

    /**
     * Keeps the context both as mContext and as mActivity; the cast requires the host context to
     * be an Activity, or it throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (Activity) context;
    }

    /**
     * Configures the dialog window as the inflater is requested: it takes no input focus and
     * cannot be cancelled by an outside touch or by the back key.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);          //表示无法通过返回键取消
        // Because the dialog is not cancelable, back-key presses are passed here instead.
        // ACTION_DOWN is forwarded to the activity's onBackPressed and consumed; the matching
        // ACTION_UP returns false.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//监听返回键
                    if (getActivity() != null) {
                        getActivity().onBackPressed();//调用activity的返回键
                    }
                    LogUtil.d("dialog", "dialog 也处理了这个事件");
                    return true;
                }
                return false;
            }
        });
        return layoutInflater;
    }

    /**
     * These views are looked up by id in inflateView rather than bound by Butterknife, so they
     * stay null if inflateView returns early.
     */
    View rlDialogContainer;
    ImageView iconNetWorkSpeedHorizontal;
    TextView tvNetWorkSpeedHorizontal;
    TextView tvNetWorkFpsHorizontal;
    TextView tvQualityHorizontal;
    TextView tvQualityTitleHorizontal;
    ImageView ivMenuTaskHorizontal;
    TextView tvMenuTaskHorizontal;
    View llHomeHorizontal;
    ImageView ivMenuHomeHorizontal;
    TextView tvMenuHomeHorizontal;
    TextView tvLine;
    View llRebootHorizontal;
    ImageView ivMenuRebootHorizontal;
    TextView tvMenuRebootHorizontal;
    VerticalTextView tvCurrentPadName;

    /**
     * Returns without building anything when the dialog has not been attached yet (mContext is
     * null); the later update methods would then act on null views.
     */
    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mContext) {
            return;
        }
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.brivitor_device_layout_float_menu_ios_horizontal, null);
        rlDialogContainer = mContentView.findViewById(R.id.rl_dialog_container);
        iconNetWorkSpeedHorizontal = (ImageView) mContentView.findViewById(R.id.icon_network_speed_horizontal);
        tvNetWorkSpeedHorizontal = mContentView.findViewById(R.id.tv_network_speed_horizontal);
        tvNetWorkFpsHorizontal = mContentView.findViewById(R.id.tv_network_fps_horizontal);
        tvQualityHorizontal = mContentView.findViewById(R.id.tv_quality_horizontal);
        tvQualityTitleHorizontal = mContentView.findViewById(R.id.tv_quality_title_horizontal);

        llMenuHorizontal = mContentView.findViewById(R.id.ll_menu_horizontal);
        ivMenuTaskHorizontal = mContentView.findViewById(R.id.iv_float_menu_task_horizontal);
        tvMenuTaskHorizontal = mContentView.findViewById(R.id.tv_float_menu_task_horizontal);

        llHomeHorizontal = mContentView.findViewById(R.id.ll_home_horizontal);
        ivMenuHomeHorizontal = mContentView.findViewById(R.id.iv_float_menu_home_horizontal);
        tvMenuHomeHorizontal = mContentView.findViewById(R.id.tv_float_menu_home_horizontal);

        tvLine = mContentView.findViewById(R.id.tv_line);

        llRebootHorizontal = mContentView.findViewById(R.id.ll_reboot_horizontal);
        ivMenuRebootHorizontal = mContentView.findViewById(R.id.iv_float_menu_reboot_horizontal);
        tvMenuRebootHorizontal = mContentView.findViewById(R.id.tv_float_menu_reboot_horizontal);

        tvCurrentPadName = mContentView.findViewById(R.id.tv_current_pad_name);

        // Every clickable view routes to onClick, which dispatches on the view id.
        mContentView.findViewById(R.id.ll_custom_service).setOnClickListener(this);
        llMenuHorizontal.setOnClickListener(this);
        llHomeHorizontal.setOnClickListener(this);
        rlDialogContainer.setOnClickListener(this);
        llRebootHorizontal.setOnClickListener(this);
        tvLine.setOnClickListener(this);
        mContentView.findViewById(R.id.ll_keyboard_horizontal).setOnClickListener(this);
        mContentView.findViewById(R.id.ll_exit_horizontal).setOnClickListener(this);
        mContentView.findViewById(R.id.ll_quality_btn_horizontal).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_mode_professional_horizontal).setOnClickListener(this);
        mContentView.findViewById(R.id.ll_current_pad_name).setOnClickListener(this);
        // This view is looked up on contentView, not mContentView; clicking it runs hiddenAnimator
        // to close the menu.
        contentView.findViewById(R.id.float_menu_dialog_bg).setOnClickListener(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            padName = arguments.getString("padName");
            mLineName = arguments.getString("lineName");
            mountState = arguments.getInt("mountState");
            int direction = arguments.getInt("direction");

            // Fixes the panel width at 394dp converted to pixels and lets the height wrap. The
            // rotation is in degrees, so for example a direction of 90 turns the panel a quarter
            // turn.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(mContext, 394f), ViewGroup.LayoutParams.WRAP_CONTENT);
            mContentView.setLayoutParams(layoutParams);
            mContentView.setRotation(direction);
            // Clearing flContent first leaves the fresh panel as its only child.
            flContent.removeAllViews();
            flContent.addView(mContentView);
            if (ActivityUtil.isActivityAlive(mActivity)) {
                // getArgumentsBundle always writes mountState, so the value read here is 2 unless
                // the caller passed another state.
                if (null == mountState || 2 == mountState) {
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
                if (null == mountState || 2 == mountState) {
                    String text = "自动";
                    // The quality index is read from SpHelper under the key formed by the stored
                    // userId (default 0) plus "radioGroupChecked"; for example, userId 15 gives
                    // the key "15radioGroupChecked". The default index is 2. Indexes 0 to 3 each
                    // select a label, and any other value keeps the initial "自动" text.
                    int radioGroupChecked = (int) SpHelper.get(mContext, SpHelper.get(mContext, "userId", 0) + "radioGroupChecked", 2);
                    switch (radioGroupChecked) {
                        case 0:
                            text = "高清";
                            break;
                        case 1:
                            text = "普通";
                            break;
                        case 2:
                            text = "高速";
                            break;
                        case 3:
                            text = "极速";
                            break;
                        default:
                            break;
                    }
                    tvQualityHorizontal.setText(text);
                }
                tvCurrentPadName.setText(padName);
            }
        }
        // Entry animation: the offsets place the panel centre over the floating button. For
        // example, on a 1920x1080 screen with the button at (100, 200), translationX = 100 - 960 =
        // -860 and translationY = 200 - 540 = -340. The container starts there at scale 0 and
        // moves to its own place at scale 1 over 300 ms.
        if (ActivityUtil.isActivityAlive(mActivity)) {
            float[] floatViewPosition = funcDialogOnClickListener.getFloatViewPosition();
            float translationX = floatViewPosition[0] - ((float) ScreenUtil.getScreenWidth(mActivity) / 2);
            float translationY = floatViewPosition[1] - ((float) ScreenUtil.getScreenHeight(mActivity) / 2);

            ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationY", translationY, 0);
            ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationX", translationX, 0);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "scaleY", 0, 1.0f);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "scaleX", 0, 1.0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translationXAnimator, translationYAnimator, scaleYAnimator, scaleXAnimator);
            animatorSet.setDuration(300);
            animatorSet.start();
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    /**
     * Shows the frame rate in brackets, so 30 becomes "(30)". It does nothing once the activity is
     * no longer alive.
     */
    public final void setFps(long fps) {
        if (!ActivityUtil.isActivityAlive(mActivity)) {
            return;
        }
        tvNetWorkFpsHorizontal.setText("(" + fps + ")");
    }

    /**
     * Updates the latency text, the line label, the icon and the colours. The displayed value is
     * capped at 500, so a speed of 720 shows "500ms". The tier is chosen from the raw speed.
     */
    public final void setNetworkSpeed(int speed) {
        if (!ActivityUtil.isActivityAlive(mActivity)) {
            return;
        }
        boolean isWifi = AbstractNetworkHelper.isWifi(mContext);
        if (speed >= 500) {
            tvNetWorkSpeedHorizontal.setText(500 + "ms");
            // The line label combines the display name from PadLineHelper with the capped latency.
            tvLine.setText(String.format("%s 500ms", PadLineHelper.getInstance().getNameByLineName(mLineName)));
        } else {
            tvNetWorkSpeedHorizontal.setText(speed + "ms");
            tvLine.setText(String.format("%s %sms", PadLineHelper.getInstance().getNameByLineName(mLineName),speed));
        }
        PlayActivity.Delayed delayed;
        // Tier thresholds: 60 or less is SMOOTH, 61 to 130 is SLOW, and anything higher is BLOCK.
        // For example, 90 on mobile data gives SLOW, the flow2 icon and the basic_delay_color_m
        // colour.
        if (speed <= 60) {
            delayed = PlayActivity.Delayed.SMOOTH;
        } else if (speed <= 130) {
            delayed = PlayActivity.Delayed.SLOW;
        } else {
            delayed = PlayActivity.Delayed.BLOCK;
        }
        switch (delayed) {
            case SMOOTH: {
                // The Wi-Fi or mobile icon set is chosen with AbstractNetworkHelper.isWifi,
                // checked once at the top of the method.
                if (isWifi) {
                    if (bitmapWifi1 == null) {
                        bitmapWifi1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_wifi1);
                    }
                    // The cached bitmap is shown only while it has not been recycled.
                    if (bitmapWifi1 != null && !bitmapWifi1.isRecycled()) {
                        iconNetWorkSpeedHorizontal.setImageBitmap(bitmapWifi1);
                    }
                } else {
                    if (bitmapFlow1 == null) {
                        bitmapFlow1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_flow1);
                    }
                    if (bitmapFlow1 != null && !bitmapFlow1.isRecycled()) {
                        iconNetWorkSpeedHorizontal.setImageBitmap(bitmapFlow1);
                    }
                }
                // getResources is only used while the fragment is added, so the colours are
                // skipped when it is detached; the text and icon are still updated.
                if (isAdded()) {
                    tvNetWorkSpeedHorizontal.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                    tvLine.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                    tvLine.setBackground(getResources().getDrawable(R.drawable.device_bg_fillet_pad_line_04d1b5));
                }
                break;
            }
            case SLOW:
                if (isWifi) {
                    if (bitmapWifi2 == null) {
                        bitmapWifi2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_wifi2);
                    }
                    if (bitmapWifi2 != null && !bitmapWifi2.isRecycled()) {
                        iconNetWorkSpeedHorizontal.setImageBitmap(bitmapWifi2);
                    }
                } else {
                    if (bitmapFlow2 == null) {
                        bitmapFlow2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_flow2);
                    }
                    if (bitmapFlow2 != null && !bitmapFlow2.isRecycled()) {
                        iconNetWorkSpeedHorizontal.setImageBitmap(bitmapFlow2);
                    }
                }
                if (isAdded()) {
                    tvNetWorkSpeedHorizontal.setTextColor(getResources().getColor(R.color.basic_delay_color_m));
                    tvLine.setTextColor(getResources().getColor(R.color.basic_delay_color_m));
                    tvLine.setBackground(getResources().getDrawable(R.drawable.device_bg_fillet_pad_line_f5a623));
                }
                break;
            case BLOCK:
                if (isWifi) {
                    if (bitmapWifi3 == null) {
                        bitmapWifi3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_wifi3);
                    }
                    if (bitmapWifi3 != null && !bitmapWifi3.isRecycled()) {
                        iconNetWorkSpeedHorizontal.setImageBitmap(bitmapWifi3);
                    }
                } else {
                    if (bitmapFlow3 == null) {
                        bitmapFlow3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_flow3);
                    }
                    if (bitmapFlow3 != null && !bitmapFlow3.isRecycled()) {
                        iconNetWorkSpeedHorizontal.setImageBitmap(bitmapFlow3);
                    }
                }
                if (isAdded()) {
                    tvNetWorkSpeedHorizontal.setTextColor(getResources().getColor(R.color.device_delay_color));
                    tvLine.setTextColor(getResources().getColor(R.color.device_delay_color));
                    tvLine.setBackground(getResources().getDrawable(R.drawable.device_bg_pad_line_f98a8c));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles whether the quality value can be used and recolours its title, text and outline.
     * inflateView passes true only when mountState is 2.
     */
    private void updateQualityState(boolean isClickable) {
        if (!ActivityUtil.isActivityAlive(mActivity)) {
            return;
        }
        if (isClickable) {
            tvQualityHorizontal.setEnabled(true);
            tvQualityTitleHorizontal.setTextColor(getResources().getColor(R.color.device_gray_title));
            tvQualityHorizontal.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));

            tvQualityHorizontal.setBackgroundResource(R.drawable.device_stroke_oval_theme);
        } else {
            tvQualityHorizontal.setEnabled(false);
            tvQualityTitleHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            tvQualityHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));

            tvQualityHorizontal.setBackgroundResource(R.drawable.device_stroke_oval_gray);
        }
    }

    /**
     * Same enabled/grey switch for the menu button, with its icon and label colour.
     */
    private void updateMenuState(boolean isClickable) {
        if (!ActivityUtil.isActivityAlive(mActivity)) {
            return;
        }
        if (isClickable) {
            llMenuHorizontal.setEnabled(true);
            ivMenuTaskHorizontal.setImageResource(R.drawable.device_icon_ios_menu);
            tvMenuTaskHorizontal.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            llMenuHorizontal.setEnabled(false);
            ivMenuTaskHorizontal.setImageResource(R.drawable.device_menu_icon_gray);
            tvMenuTaskHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * Same enabled/grey switch for the home button.
     */
    private void updateHomeState(boolean isClickable) {
        if (!ActivityUtil.isActivityAlive(mActivity)) {
            return;
        }
        if (isClickable) {
            llHomeHorizontal.setEnabled(true);
            ivMenuHomeHorizontal.setImageResource(R.drawable.device_icon_ios_home);
            tvMenuHomeHorizontal.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            llHomeHorizontal.setEnabled(false);
            ivMenuHomeHorizontal.setImageResource(R.drawable.device_home_icon_gray);
            tvMenuHomeHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * Same enabled/grey switch for the reboot button; the grey state uses the back icon drawable.
     */
    private void updateRebootState(boolean isClickable) {
        if (!ActivityUtil.isActivityAlive(mActivity)) {
            return;
        }
        if (isClickable) {
            llRebootHorizontal.setEnabled(true);
            ivMenuRebootHorizontal.setImageResource(R.drawable.device_icon_ios_reboot);
            tvMenuRebootHorizontal.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            llRebootHorizontal.setEnabled(false);
            ivMenuRebootHorizontal.setImageResource(R.drawable.device_back_icon_gray);
            tvMenuRebootHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * Rotates the inner container by direction degrees, separately from the rotation inflateView
     * gave the whole panel.
     */
    public final void setRotation(int direction) {
        if (!ActivityUtil.isActivityAlive(mActivity)) {
            return;
        }
        rlDialogContainer.setRotation(direction);
    }

    /**
     * Exit animation: reverses the entry by animating from the current position and scale to the
     * floating button position at scale 0 over 300 ms. The dialog is dismissed only when the
     * animation ends. If the activity is not alive, it returns without dismissing.
     */
    public final void hiddenAnimator() {
        if (!ActivityUtil.isActivityAlive(mActivity)) {
            return;
        }
        float[] floatViewPosition = funcDialogOnClickListener.getFloatViewPosition();
        float translationX = floatViewPosition[0] - ((float) ScreenUtil.getScreenWidth(mActivity) / 2);
        float translationY = floatViewPosition[1] - ((float) ScreenUtil.getScreenHeight(mActivity) / 2);

        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationY", translationY);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationX", translationX);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "scaleY", 0);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "scaleX", 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationXAnimator, translationYAnimator, scaleYAnimator, scaleXAnimator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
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
     * Tells the listener the menu closed, however the dismissal was triggered.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (null != funcDialogOnClickListener) {
            funcDialogOnClickListener.onDismiss();
        }
    }

    /**
     * Fast repeated taps are dropped by ClickUtil, and nothing happens without a listener,
     * including the background tap that would close the menu. Taps on rlDialogContainer and on the
     * customer-service row match no action, so they do nothing here.
     */
    @Override
    public void onClick(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (null == funcDialogOnClickListener) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_custom_service) {//客服按钮,不做处理
        } else if (id == R.id.ll_keyboard_horizontal) {//键盘
            funcDialogOnClickListener.onClickKeyboard();
        } else if (id == R.id.ll_exit_horizontal) {//退出按钮
            funcDialogOnClickListener.onClickExit();
        } else if (id == R.id.ll_quality_btn_horizontal) {
            funcDialogOnClickListener.onClickQuality();
        } else if (id == R.id.tv_mode_professional_horizontal) {
            funcDialogOnClickListener.onClickProfessionalMode();
        } else if (id == R.id.ll_menu_horizontal) {
            funcDialogOnClickListener.onClickMenu();
        } else if (id == R.id.ll_home_horizontal) {
            funcDialogOnClickListener.onClickHome();
        } else if (id == R.id.ll_reboot_horizontal) {
            funcDialogOnClickListener.onClickReboot();
        } else if (id == R.id.float_menu_dialog_bg) {
            // A background tap closes the menu through the exit animation rather than dismissing
            // it at once.
            hiddenAnimator();
        } else if (id == R.id.tv_line) {
            funcDialogOnClickListener.onClickShowPadLine();
        } else if (id == R.id.ll_current_pad_name) {
            funcDialogOnClickListener.onClickPadName();
        }
    }

    /**
     * Quality selections reported to this dialog produce no change here.
     */
    @Override
    public final void onVideoQualitySelected(int quality) {

    }
}
