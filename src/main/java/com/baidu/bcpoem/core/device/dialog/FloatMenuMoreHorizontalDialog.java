/*
 * Shows a landscape "more" menu over a device play screen, enabling or greying each action from
 * values in the fragment arguments and forwarding taps to the presenter, always cast to
 * FloatMenuController. inflateView reads the arguments, applies the enabled states, then grows the
 * container out of the floating button's position; dismissWithAnimation plays the reverse and
 * dismisses when it ends. onAttach must run before inflateView, because inflateView does nothing
 * while dialogContext is null. The dialog cannot be cancelled by outside touch or the system back
 * path, so the back key and the background tap both go through the animated dismissal, and
 * onDismiss tells the controller.
 */
package com.baidu.bcpoem.core.device.dialog;

import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.core.device.biz.play.menu.FloatMenuCallback;
import com.baidu.bcpoem.core.device.biz.play.menu.FloatMenuController;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

/**
 * 横屏下的更多功能菜单
 */
public class FloatMenuMoreHorizontalDialog extends BaseDialog {


    /**
     * Every use casts this to FloatMenuController, so any other FloatMenuCallback implementation
     * would throw ClassCastException at those casts; dismissWithAnimation also reads it without a
     * null check.
     */
    public FloatMenuCallback presenter;
    /**
     * These views are bound by ButterKnife after the layout is inflated; the setters below
     * dereference them without null checks, so they may only be called once binding has happened.
     */
    @BindView(R2.id.ll_dialog_container)
    public View llDialogContainer;
    @BindView(R2.id.iv_watch_switch_horizontal)
    public ImageView ivWatchSwitchHorizontal;
    @BindView(R2.id.tv_watch_switch_horizontal)
    public TextView tvWatchSwitchHorizontal;
    @BindView(R2.id.ll_watch_switch_horizontal)
    public LinearLayout llWatchSwitchHorizontal;
    @BindView(R2.id.iv_clipboard_horizontal)
    public ImageView ivClipboardHorizontal;
    @BindView(R2.id.tv_clipboard_horizontal)
    public TextView tvClipboardHorizontal;
    @BindView(R2.id.ll_clipboard_horizontal)
    public View llClipboardHorizontal;
    @BindView(R2.id.iv_reboot_horizontal)
    public ImageView ivRebootHorizontal;
    @BindView(R2.id.tv_reboot_horizontal)
    public TextView tvRebootHorizontal;
    @BindView(R2.id.ll_reboot_horizontal)
    public View llRebootHorizontal;
    @BindView(R2.id.iv_upload_horizontal)
    public ImageView ivUploadHorizontal;
    @BindView(R2.id.tv_upload_horizontal)
    public TextView tvUploadHorizontal;
    @BindView(R2.id.ll_upload_horizontal)
    public View llUploadHorizontal;
    @BindView(R2.id.iv_shake_horizontal)
    public ImageView ivShakeHorizontal;
    @BindView(R2.id.tv_shake_horizontal)
    public TextView tvShakeHorizontal;
    @BindView(R2.id.ll_shake_horizontal)
    public LinearLayout llShakeHorizontal;
    @BindView(R2.id.ll_second_line)
    public LinearLayout llSecondLine;
    @BindView(R2.id.iv_screen_share_horizontal)
    public ImageView ivScreenShareHorizontal;
    @BindView(R2.id.tv_screen_share_horizontal)
    public TextView tvScreenShareHorizontal;
    @BindView(R2.id.ll_screen_share_horizontal)
    public LinearLayout llScreenShareHorizontal;
    @BindView(R2.id.iv_recover_input_mode_horizontal)
    public ImageView ivRecoverInputModeHorizontal;
    @BindView(R2.id.tv_recover_input_mode_horizontal)
    public TextView tvRecoverInputModeHorizontal;
    @BindView(3758)
    public LinearLayout llRecoverInputModeHorizontal;
    @BindView(R2.id.ll_second_menu)
    public LinearLayout llSecondMenu;
    @BindView(R2.id.divide_line)
    public View divideLine;
    @BindView(R2.id.ll_root_horizontal)
    public LinearLayout llRootHorizontal;
    @BindView(R2.id.iv_root_horizontal)
    public ImageView ivRootHorizontal;
    @BindView(R2.id.tv_root_horizontal)
    public TextView tvRootHorizontal;
    /**
     * Set in onAttach; refreshSecondMenu reads colours through it.
     */
    public Context dialogContext;
    /**
     * Only the value "2" selects the restricted branch in inflateView: upload, screen share and
     * root are disabled, while reboot stays enabled.
     */
    public String padGrant;
    /**
     * Filled with getInt, so a missing key gives 0. Any value other than 2 (for example 0 or 1)
     * greys out every item that inflateView touches.
     */
    public Integer mountState;
    /**
     * 0 means sharing is off: screen share shows the off icon and the watch switch is hidden. Any
     * other value shows the watch switch.
     */
    public int shareScreenState;
    /**
     * refreshSecondMenu overwrites this from shared preferences when sharing is on, so the
     * argument value only lasts until then.
     */
    public boolean sharePaused;
    public String padCode;
    /**
     * 2 hides the second line, 0 shows the root-off icon with white text, and any other value
     * shows the root-on icon.
     */
    public int rootStatus;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_play_float_menu_more_horizontal;
    }

    /**
     * Starts true, so both refreshSecondMenu and setScreenShareEnabled hide llSecondMenu unless
     * this is set to false before inflateView runs.
     */
    public boolean secondMenuHidden = true;

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (dialogContext == null) {
            return;
        }
        // With no arguments no enabled state is applied and the views keep their layout defaults,
        // but the opening animation below still runs.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String playMode = arguments.getString("playMode");
            padGrant = arguments.getString("padGrant");
            mountState = arguments.getInt("mountState");
            shareScreenState = arguments.getInt("isShareScreen");
            sharePaused = arguments.getBoolean("pauseShare");
            padCode = arguments.getString("padCode");
            // Used directly as the container's rotation in degrees; a missing key gives 0, which
            // means no rotation.
            int direction =arguments.getInt("direction");
            llDialogContainer.setRotation(direction);
            rootStatus = arguments.getInt("rootStatus");

            // Example: mountState 1 disables everything here, while mountState 2 takes the enabled
            // branch.
            if (mountState != null && mountState != 2) {
                setScreenShareEnabled(false);
                setClipboardEnabled(false);
                setUploadEnabled(false);
                setRebootEnabled(false);
                setShakeEnabled(false);
                setRecoverInputModeEnabled(false);
                setRootEnabled(false);
            } else {
                // Shake and recover input mode are disabled on both sides of the padGrant check,
                // and clipboard is always enabled in this branch.
                refreshSecondMenu();
                setClipboardEnabled(true);
                setShakeEnabled(false);
                setRecoverInputModeEnabled(false);
                // TextUtils.equals accepts null, so a missing padGrant takes the else branch. That
                // branch leaves screen share in whatever state refreshSecondMenu gave it.
                if (TextUtils.equals(padGrant, "2")) {
                    setUploadEnabled(false);
                    setRebootEnabled(true);
                    setScreenShareEnabled(false);
                    setRootEnabled(false);
                } else {
                    setUploadEnabled(true);
                    setRebootEnabled(true);
                    setRootEnabled(true);
                }
            }
        }

        // The animation runs only while the host activity is alive, because the screen size is
        // read through it.
        if (mActivity != null && LifeCycleChecker.isActivitySurvival(mActivity)) {
            float[] floatViewPosition = ((FloatMenuController) presenter).menuHost.getFloatViewPosition();
            // Offsets are measured from the screen centre. Example: with width 1080 and the float
            // view at x = 100, translationX = 100 - 540 = -440, so the container starts 440 px
            // left and slides back to 0.
            float translationX = floatViewPosition[0] - DisplayUtil.getScreenWidth(mActivity) / 2.0F;
            float translationY = floatViewPosition[1] - DisplayUtil.getScreenHeight(mActivity) / 2.0F;
            ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(llDialogContainer, "TranslationY", translationY, 0);
            ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(llDialogContainer, "TranslationX", translationX, 0);
            // All four animators run together for 300 ms, so the menu grows from nothing at the
            // button's spot to full size at its layout position.
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(llDialogContainer, "scaleY", 0, 1f);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(llDialogContainer, "scaleX", 0, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translationXAnimator, translationYAnimator, scaleYAnimator, scaleXAnimator);
            animatorSet.setDuration(300);
            animatorSet.start();
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void initBefore() {

        // Removes the title bar, and the transparent background below leaves only the layout's own
        // background visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getDialog().getWindow(); //非activit里面去调用window之后的方法,需要用到dialog的
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    /**
     * The context is cast to Activity, so attaching to a context that is not an Activity throws
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.dialogContext = context;
        this.mActivity = (Activity) context;
    }

    /**
     * Runs for every dismissal, including the one at the end of dismissWithAnimation, so the
     * controller always learns that the menu closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.presenter != null) {
            ((FloatMenuController) presenter).onMenuDismissed();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        /**
         * 创建dialog时调用，设置点击外部区域和返回键不直接关闭弹窗，
         * 并监听返回键以动画方式关闭
         */
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The listeners are installed after the superclass call, and its inflater is returned
        // unchanged.
        setupDialogListeners();
        return localInflater;
    }

    @OnClick({R2.id.ll_watch_switch_horizontal,
            R2.id.ll_clipboard_horizontal,
            R2.id.ll_reboot_horizontal,
            R2.id.ll_upload_horizontal,
            R2.id.ll_shake_horizontal,
            R2.id.ll_screen_share_horizontal,
            3758,
            R2.id.float_menu_more_bg,
            R2.id.ll_root_horizontal,
    })
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any action, so a double tap cannot trigger an
        // action twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // With no presenter every tap is ignored, including the background tap that would close
        // the menu.
        if (presenter == null) {
            return;
        }
        // The annotations use R2 ids and the comparisons use R ids, following the ButterKnife
        // pattern for library modules, where R values are not compile-time constants.
        int i = view.getId();
        if (i == R.id.ll_watch_switch_horizontal) {
            ((FloatMenuController) presenter).onWatchSwitchClick();
        } else if (i == R.id.ll_clipboard_horizontal) {

            ((FloatMenuController) presenter).onClipboardClick();
        } else if (i == R.id.ll_reboot_horizontal) {

            ((FloatMenuController) presenter).onRebootClick();
        } else if (i == R.id.ll_upload_horizontal) {
            ((FloatMenuController) presenter).onUploadClick();
        } else if (i == R.id.float_menu_more_bg) {
            // A tap on the background closes the menu with the same animation as the back key.
            dismissWithAnimation();
        } else if (i == R.id.ll_screen_share_horizontal) {
            ((FloatMenuController) presenter).menuHost.onDialogClickScreenShare();
        } else if (i == R.id.ll_root_horizontal) {
            ((FloatMenuController) presenter).onRootClick();
        }
    }

    /**
     * Sizes the dialog window to the full display. If mActivity is null the metrics stay zero and
     * the window is set to 0 by 0.
     */
    @Override
    public void setWindow() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        if (mActivity != null) {
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        }

        if (getDialog() != null && getDialog().getWindow() != null) {
            android.view.Window usedWindow = getDialog().getWindow();
            usedWindow.setLayout(mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);
        }
    }

    /**
     * Returns silently if any of its views is not bound yet, so it is safe to call before or after
     * binding.
     */
    public void refreshSecondMenu() {
        if (llSecondMenu == null
                || llWatchSwitchHorizontal == null || divideLine == null
                || ivScreenShareHorizontal == null
                || tvScreenShareHorizontal == null || tvWatchSwitchHorizontal == null
                || ivWatchSwitchHorizontal == null) {
            return;

        }
        if (secondMenuHidden) {
            llSecondMenu.setVisibility(View.GONE);
        } else {
            llSecondMenu.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the watch switch and divider taking up space, so
            // the other items do not shift when sharing starts.
            if (shareScreenState == 0) {
                llWatchSwitchHorizontal.setVisibility(View.INVISIBLE);
                divideLine.setVisibility(View.INVISIBLE);
                ivScreenShareHorizontal.setImageResource(R.drawable.device_screen_share_off_icon);
                tvScreenShareHorizontal.setTextColor(dialogContext.getResources().getColor(R.color.base_white));
            } else {
                llWatchSwitchHorizontal.setVisibility(View.VISIBLE);
                divideLine.setVisibility(View.VISIBLE);
                ivScreenShareHorizontal.setImageResource(R.drawable.device_screen_share_on_icon);
                tvScreenShareHorizontal.setTextColor(dialogContext.getResources().getColor(R.color.base_text_common_obvious_color));
                // The pause flag is stored per pad under "PAUSE_SHARE" plus padCode and defaults
                // to false, which selects the first label and the open icon.
                sharePaused = (boolean) CCSPUtil.get(dialogContext, "PAUSE_SHARE" + padCode, false);
                if (!sharePaused) {
                    tvWatchSwitchHorizontal.setText("显示画面");
                    ivWatchSwitchHorizontal.setImageResource(R.drawable.device_watch_open);
                } else {
                    tvWatchSwitchHorizontal.setText("屏蔽画面");
                    ivWatchSwitchHorizontal.setImageResource(R.drawable.device_watch_close);
                }
            }
        }
    }

    /**
     * With outside touch and cancel both off, the key listener and the background tap are the only
     * ways this dialog closes itself.
     */
    public final void setupDialogListeners() {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this::handleKeyEvent);
    }

    /**
     * Reacts only to ACTION_DOWN, so the key-up of the same press does not start a second
     * dismissal. Returning true consumes the back key so the default handling never runs.
     */
    private boolean handleKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dismissWithAnimation();
            return true;
        }
        return false;
    }

    /**
     * Each animator is given only an end value, so it animates from the container's current
     * translation and scale back toward the float button, the reverse of the opening animation.
     */
    public void dismissWithAnimation() {

        float[] floatViewPosition = ((FloatMenuController) presenter).menuHost.getFloatViewPosition();
        float translationX = floatViewPosition[0] - DisplayUtil.getScreenWidth(mActivity) / 2.0F;
        float translationY = floatViewPosition[1] - DisplayUtil.getScreenHeight(mActivity) / 2.0F;
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(llDialogContainer, "TranslationY", translationY);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(llDialogContainer, "TranslationX", translationX);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(llDialogContainer, "scaleY", 0);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(llDialogContainer, "scaleX", 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationXAnimator, translationYAnimator, scaleYAnimator, scaleXAnimator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The dialog is dismissed only after the animation finishes, which in turn fires
                // onDismiss and the controller callback.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();

    }

    /**
     * When the second menu is hidden this only hides it and leaves the screen-share views
     * unchanged. In the enabled state it shows the off icon, not the on icon.
     */
    public final void setScreenShareEnabled(boolean enabled) {
        if (secondMenuHidden) {
            llSecondMenu.setVisibility(View.GONE);
        } else {
            llSecondMenu.setVisibility(View.VISIBLE);
            if (enabled) {
                llScreenShareHorizontal.setEnabled(true);
                ivScreenShareHorizontal.setImageResource(R.drawable.device_screen_share_off_icon);
                tvScreenShareHorizontal.setTextColor(getResources().getColor(R.color.base_white));
            } else {
                llScreenShareHorizontal.setEnabled(false);
                ivScreenShareHorizontal.setImageResource(R.drawable.device_screen_share_gray);
                tvScreenShareHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            }
        }
    }

    /**
     * The setters below all follow the same pattern: setEnabled on the row stops it from taking
     * clicks, and the icon and text colour switch between the normal and grey versions.
     */
    public final void setClipboardEnabled(boolean enabled) {
        if (enabled) {
            llClipboardHorizontal.setEnabled(true);
            ivClipboardHorizontal.setImageResource(R.drawable.device_clipboard_icon);
            tvClipboardHorizontal.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            llClipboardHorizontal.setEnabled(false);
            ivClipboardHorizontal.setImageResource(R.drawable.device_clipboard_icon_gray);
            tvClipboardHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    public final void setUploadEnabled(boolean enabled) {
        if (enabled) {
            llUploadHorizontal.setEnabled(true);
            ivUploadHorizontal.setImageResource(R.drawable.device_upload_icon);
            tvUploadHorizontal.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            llUploadHorizontal.setEnabled(false);
            ivUploadHorizontal.setImageResource(R.drawable.device_upload_icon_gray);
            tvUploadHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    public final void setShakeEnabled(boolean enabled) {
        if (enabled) {
            llShakeHorizontal.setEnabled(true);
            ivShakeHorizontal.setImageResource(R.drawable.device_shake);
            tvShakeHorizontal.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            llShakeHorizontal.setEnabled(false);
            ivShakeHorizontal.setImageResource(R.drawable.device_shake_gray);
            tvShakeHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    public final void setRebootEnabled(boolean enabled) {
        if (enabled) {
            llRebootHorizontal.setEnabled(true);
            ivRebootHorizontal.setImageResource(R.drawable.device_reboot_icon);
            tvRebootHorizontal.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            llRebootHorizontal.setEnabled(false);
            ivRebootHorizontal.setImageResource(R.drawable.device_reboot_icon_gray);
            tvRebootHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    public final void setRecoverInputModeEnabled(boolean enabled) {
        if (enabled) {
            llRecoverInputModeHorizontal.setEnabled(true);
            ivRecoverInputModeHorizontal.setImageResource(R.drawable.device_recovery_input_mode);
            tvRecoverInputModeHorizontal.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            llRecoverInputModeHorizontal.setEnabled(false);
            ivRecoverInputModeHorizontal.setImageResource(R.drawable.device_recovery_input_mode_gray);
            tvRecoverInputModeHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * The second line's visibility depends only on rootStatus, not on enabled. For example,
     * rootStatus 2 with enabled true hides the line yet still sets the on icon.
     */
    public final void setRootEnabled(boolean enabled) {
        llSecondLine.setVisibility(rootStatus==2?View.GONE:View.VISIBLE);
        if (enabled) {
            llRootHorizontal.setEnabled(true);
            ivRootHorizontal.setImageResource(rootStatus==0?R.drawable.device_icon_root_off: R.drawable.device_icon_root_on);
            tvRootHorizontal.setTextColor(getResources().getColor(rootStatus==0?R.color.base_white:R.color.base_text_common_obvious_color));
        } else {
            llRootHorizontal.setEnabled(false);
            ivRootHorizontal.setImageResource(R.drawable.device_icon_pad_root_gray);
            tvRootHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }
}
