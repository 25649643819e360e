/*
 * Shows a full-screen, borderless menu dialog that grows out of a floating view's position and
 * shrinks back into it before closing. A caller builds the arguments with getArgumentsBundle.
 * inflateView reads them, rotates the container, and enables, greys out or hides each button from
 * the mount state, padGrant, playMode and rootStatus. Clicks go to the FuncDialogClickListener2
 * given to setFuncDialogOnClickListener. That listener must be set before the view is inflated,
 * because both the open and close animations ask it for the float view's position. The back key
 * and background taps run hiddenAnimator, which dismisses when its animation ends, and onDismiss
 * then tells the listener.
 */
package com.brivitor.sdk.device.dialog;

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

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.libcommon.sys.ScreenUtil;
import com.brivitor.sdk.device.biz.play.funcdialogs.FuncDialogClickListener2;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;

public class FloatMenuMoreVerticalDialog extends BaseDialog {

    /**
     * Receives button clicks, supplies the float view position for both animations and is told on
     * dismiss. onViewClicked and onDismiss check it for null, but inflateView and hiddenAnimator
     * call it directly.
     */
    public FuncDialogClickListener2 funcDialogOnClickListener;

    /**
     * Set in onAttach. inflateView returns early while it is null, so no argument is read and no
     * animation runs before attach.
     */
    private Context mContext;

    @BindView(R2.id.ll_dialog_container)
    public View llDialogContainer;

    @BindView(R2.id.divide_line)
    View divideLine;

    @BindView(R2.id.ll_second_line)
    LinearLayout llSecondLine;

    @BindView(R2.id.ll_clipboard_vertical)
    View llClipboardVertical;

    @BindView(R2.id.tv_clipboard_vertical)
    TextView tvClipboardVertical;

    @BindView(R2.id.iv_clipboard_vertical)
    ImageView ivClipboardVertical;

    @BindView(R2.id.ll_upload_vertical)
    View llUploadVertical;

    @BindView(R2.id.tv_upload_vertical)
    TextView tvUploadVertical;

    @BindView(R2.id.iv_upload_vertical)
    ImageView ivUploadVertical;

    @BindView(R2.id.ll_screen_share_vertical)
    LinearLayout llScreenShareVertical;

    @BindView(R2.id.iv_screen_share_vertical)
    ImageView ivScreenShareVertical;

    @BindView(R2.id.tv_screen_share_vertical)
    TextView tvScreenShareVertical;

    @BindView(R2.id.ll_second_menu)
    LinearLayout llSecondMenu;

    @BindView(R2.id.ll_reboot_vertical)
    View llRebootVertical;

    @BindView(R2.id.tv_reboot_vertical)
    TextView tvRebootVertical;

    @BindView(R2.id.iv_reboot_vertical)
    ImageView ivRebootVertical;

    @BindView(R2.id.ll_recover_input_mode_vertical)
    LinearLayout llRecoverInputModeVertical;

    @BindView(R2.id.tv_recover_input_mode_vertical)
    TextView tvRecoverInputModeVertical;

    @BindView(R2.id.iv_recover_input_mode_vertical)
    ImageView ivRecoverInputModeVertical;

    @BindView(R2.id.ll_shake_vertical)
    LinearLayout llShakeVertical;

    @BindView(R2.id.tv_shake_vertical)
    TextView tvShakeVertical;

    @BindView(R2.id.iv_shake_vertical)
    ImageView ivShakeVertical;

    @BindView(R2.id.ll_watch_switch_vertical)
    LinearLayout llWatchSwitchVertical;

    @BindView(R2.id.tv_watch_switch_vertical)
    TextView tvWatchSwitchVertical;

    @BindView(R2.id.iv_watch_switch_vertical)
    ImageView ivWatchSwitchVertical;



    /**
     * Copied from the arguments in inflateView before any setRootEnabled call. setRootEnabled uses
     * it: 2 hides the second line, 0 picks the root-off icon with white text, and any other value
     * picks the root-on icon.
     */
    private int rootStatus;

    @BindView(R2.id.ll_root_vertical)
    LinearLayout llRootVertical;

    @BindView(R2.id.tv_root_vertical)
    TextView tvRootVertical;

    @BindView(R2.id.iv_root_vertical)
    ImageView ivRootVertical;


    private String playMode;
    private String padGrant;
    private Integer mountState;
    private int isShareScreen;
    private boolean pauseShare;
    private String padCode;
    private final boolean initialized;

    /**
     * All state arrives through getArguments rather than constructor parameters, so the
     * constructor takes none.
     */
    public FloatMenuMoreVerticalDialog() {
        initialized = true;
    }

    /**
     * The payMode parameter is stored under the key "playMode", which is the key inflateView
     * reads. The canControl flag is stored under "shareScreenOff", but this class never
     * reads that key.
     */
    public static Bundle getArgumentsBundle(String padType, String payMode, String padGrant, Integer mountState, int isShareScreen, boolean pauseShare,
            String padCode, int direction, boolean canControl, int rootStatus) {
        LogUtil.d("enterDialog", "getArgumentsBundle");
        Bundle bundle = new Bundle();
        bundle.putString("padType", padType);
        bundle.putString("playMode", payMode);
        bundle.putString("padGrant", padGrant);
        // A null mountState is stored as 2, which inflateView treats as the case where buttons
        // follow padGrant and playMode, not the case where everything is greyed out.
        bundle.putInt("mountState", mountState == null? 2 : mountState);
        bundle.putInt("isShareScreen", isShareScreen);
        bundle.putBoolean("pauseShare", pauseShare);
        bundle.putString("padCode", padCode);
        bundle.putInt("direction", direction);
        bundle.putBoolean("shareScreenOff", canControl);
        bundle.putInt("rootStatus", rootStatus);
        return bundle;

    }

    public final void setFuncDialogOnClickListener(FuncDialogClickListener2 funcDialogOnClickListener) {
        this.funcDialogOnClickListener = funcDialogOnClickListener;
    }

    /**
     * Drops the title bar and makes the window background fully transparent (alpha 0), so only the
     * layout's own views are drawn.
     */
    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }

    /**
     * Sizes the dialog window to the display's full pixel width and height. If mActivity is null,
     * dm keeps its default fields and those are passed to setLayout.
     */
    @Override
    public void setWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        if(mActivity != null) {
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        }
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.device_play_float_menu_more_vertical;
    }

    /**
     * The context is cast to Activity here, so attaching to a context that is not an Activity
     * throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        mActivity = (Activity) context;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Without an attached context the method stops before reading arguments or starting the
        // open animation, so every button keeps its layout defaults.
        if (mContext == null) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            playMode = arguments.getString("playMode");
            padGrant = arguments.getString("padGrant");
            mountState = arguments.getInt("mountState");
            isShareScreen = arguments.getInt("isShareScreen");
            pauseShare = arguments.getBoolean("pauseShare");
            padCode = arguments.getString("padCode");
            int direction = arguments.getInt("direction");
            // The direction argument is applied directly as rotation degrees on the container, for
            // example 90 turns the whole menu a quarter turn clockwise.
            llDialogContainer.setRotation(direction);
            rootStatus = arguments.getInt("rootStatus");

            // 挂载状态
            if (mountState != null && mountState != 2) {
                hideSecondMenu();
                setClipboardEnabled(false);
                setUploadEnabled(false);
                setRebootEnabled(false);
                disableShake();
                disableRecoverInputMode();
                setRootEnabled(false);
            } else {
                setShareScreen();

                // Clipboard is always enabled in this branch, while shake and recover input mode
                // are greyed out in both branches.
                setClipboardEnabled(true);
                disableShake();
                disableRecoverInputMode();

                // A padGrant of "2" takes priority over playMode: reboot stays on, upload and root
                // go grey, and the second menu is hidden.
                if (TextUtils.equals(padGrant, "2")) {
                    setUploadEnabled(false);
                    setRebootEnabled(true);
                    hideSecondMenu();
                    setRootEnabled(false);
                } else {
                    // playMode "2" enables reboot and root but not upload; "1", "3", "5" and "6"
                    // enable all three; any other string disables all three.
                    switch (playMode) {
                        case "2":
                            setUploadEnabled(false);
                            setRebootEnabled(true);
                            setRootEnabled(true);
                            break;
                        case "1":
                        case "3":
                        case "5":
                        case "6":
                            setUploadEnabled(true);
                            setRebootEnabled(true);
                            setRootEnabled(true);
                            break;
                        default:
                            setUploadEnabled(false);
                            setRebootEnabled(false);
                            setRootEnabled(false);
                            break;

                    }
                }
            }
        }

        // The open animation starts the container offset from the screen centre to the float view
        // and at zero scale. For example, a float view at (100, 400) on a 1080 by 1920 screen
        // gives pivotX 100 − 540 = −440 and pivotY 400 − 960 = −560. The container then slides to
        // offset 0 and scales to 1 over 300 ms.
        if (mActivity != null && ActivityUtil.isActivityValid(mActivity)) {
            float[] position = funcDialogOnClickListener.getFloatViewPosition();
            float pivotX = position[0] - (ScreenUtil.getScreenWidth(mActivity) / 2.0F);
            float pivotY = position[1] - (ScreenUtil.getScreenHeight(mActivity) / 2.0F);

            ObjectAnimator animator1 = ObjectAnimator.ofFloat(llDialogContainer, "TranslationY", pivotY, 0);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(llDialogContainer, "TranslationX", pivotX, 0);

            ObjectAnimator animator5 = ObjectAnimator.ofFloat(llDialogContainer, "scaleY", 0, 1);
            ObjectAnimator animator6 = ObjectAnimator.ofFloat(llDialogContainer, "scaleX", 0, 1);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator2, animator1, animator5, animator6);
            set.setDuration(300);
            set.start();
        }

    }

    /**
     * Turning off both outside-touch and normal cancel means the only ways out are hiddenAnimator
     * or an external dismiss, so the close animation is not skipped.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key's down event starts the close animation, so one press runs it
                // once. Returning true consumes that event, while every other key returns false
                // and gets default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 监控/拦截/屏蔽返回键
                    hiddenAnimator();
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
        return layoutInflater;
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }


    /**
     * Hides the second menu only when all seven listed views are bound; if any of them is null,
     * the menu is left as it is.
     */
    public final void setShareScreen() {
        if (llSecondMenu != null && llWatchSwitchVertical != null && divideLine != null
                && ivScreenShareVertical != null
                && tvScreenShareVertical != null && tvWatchSwitchVertical != null
                && ivWatchSwitchVertical != null) {
            llSecondMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Each toggle changes three views together: the row's enabled flag, the icon to its grey
     * variant, and the text to the grey colour. This keeps how the button looks in step with
     * whether it responds to clicks.
     */
    private void setClipboardEnabled(boolean enable) {
        if (enable) {
            llClipboardVertical.setEnabled(true);
            ivClipboardVertical.setImageResource(R.drawable.device_clipboard_icon);
            tvClipboardVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            llClipboardVertical.setEnabled(false);
            ivClipboardVertical.setImageResource(R.drawable.device_clipboard_icon_gray);
            tvClipboardVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    private void setUploadEnabled(boolean enable) {
        if (enable) {
            llUploadVertical.setEnabled(true);
            ivUploadVertical.setImageResource(R.drawable.device_upload_icon);
            tvUploadVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            llUploadVertical.setEnabled(false);
            ivUploadVertical.setImageResource(R.drawable.device_upload_icon_gray);
            tvUploadVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    private void setRebootEnabled(boolean enable) {
        if (enable) {
            llRebootVertical.setEnabled(true);
            ivRebootVertical.setImageResource(R.drawable.device_reboot_icon);
            tvRebootVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            llRebootVertical.setEnabled(false);
            ivRebootVertical.setImageResource(R.drawable.device_reboot_icon_gray);
            tvRebootVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * There is no enabling counterpart, and inflateView calls this in both of its branches, so
     * shake always ends up greyed after inflation, as does recover input mode below.
     */
    private void disableShake() {
        llShakeVertical.setEnabled(false);
        ivShakeVertical.setImageResource(R.drawable.device_shake_gray);
        tvShakeVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
    }

    private void disableRecoverInputMode() {
        llRecoverInputModeVertical.setEnabled(false);
        ivRecoverInputModeVertical.setImageResource(R.drawable.device_recovery_input_mode_gray);
        tvRecoverInputModeVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
    }

    private void hideSecondMenu() {
        llSecondMenu.setVisibility(View.GONE);
    }

    /**
     * The second line's visibility is set on every call, whether enable is true or false, so it
     * depends only on rootStatus. This is why rootStatus must be read before the first call.
     */
    private void setRootEnabled(boolean enable) {
        llSecondLine.setVisibility(rootStatus == 2 ? View.GONE : View.VISIBLE);
        if (enable) {
            llRootVertical.setEnabled(true);
            // With rootStatus 0 the button shows the root-off icon and white text; with 1 or any
            // other nonzero value it shows the root-on icon and the obvious text colour.
            ivRootVertical.setImageResource(rootStatus == 0 ? R.drawable.device_icon_root_off : R.drawable.device_icon_root_on);
            tvRootVertical.setTextColor(getResources().getColor(rootStatus == 0 ? R.color.base_white : R.color.base_text_common_obvious_color));
        } else {
            llRootVertical.setEnabled(false);
            ivRootVertical.setImageResource(R.drawable.device_icon_pad_root_gray);
            tvRootVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    @OnClick({R2.id.ll_watch_switch_vertical, R2.id.ll_clipboard_vertical, R2.id.ll_reboot_vertical,
            R2.id.ll_upload_vertical, R2.id.ll_shake_vertical,
            R2.id.ll_screen_share_vertical, R2.id.ll_recover_input_mode_vertical, R2.id.float_menu_more_bg,
            R2.id.ll_root_vertical})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped first, so a double tap cannot fire two listener calls or
        // start two close animations.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (funcDialogOnClickListener == null) {
            return;
        }
        // Ids listed in the annotation but without a branch here, such as shake and recover input
        // mode, do nothing when tapped.
        int id = view.getId();
        if (id == R.id.ll_watch_switch_vertical) {
            funcDialogOnClickListener.onWatchSwitchClick();
        } else if (id == R.id.ll_clipboard_vertical) {
            funcDialogOnClickListener.onClipboardClick();
        } else if (id == R.id.ll_reboot_vertical) {
            funcDialogOnClickListener.onRebootClick();
        } else if (id == R.id.ll_upload_vertical) {
            funcDialogOnClickListener.onUploadClick();
        } else if (id == R.id.float_menu_more_bg) {
            hiddenAnimator();
        } else if (id == R.id.ll_screen_share_vertical) {
            funcDialogOnClickListener.onScreenShareClick();
        } else if (id == R.id.ll_root_vertical) {
            funcDialogOnClickListener.onRootClick();
        }
    }

    /**
     * Lets the caller re-orient the menu after it is shown, using the same degree value as the
     * direction argument; the container must already be bound.
     */
    public final void setRotation(int direction) {
        llDialogContainer.setRotation(direction);
    }

    public final void hiddenAnimator() {

        // Uses the same offset calculation as the open animation, so the menu shrinks back toward
        // the float view's current position. For that, the listener and mActivity must be set.
        float[] position = funcDialogOnClickListener.getFloatViewPosition();
        float pivotX = position[0] - (ScreenUtil.getScreenWidth(mActivity) / 2.0F);
        float pivotY = position[1] - (ScreenUtil.getScreenHeight(mActivity) / 2.0F);

        // Single-value ofFloat animates from the container's current translation and scale, so a
        // close started during the open animation continues smoothly from wherever that animation
        // reached.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(llDialogContainer, "TranslationY", pivotY);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(llDialogContainer, "TranslationX", pivotX);

        ObjectAnimator animator5 = ObjectAnimator.ofFloat(llDialogContainer, "scaleY", 0);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(llDialogContainer, "scaleX", 0);

        //同时执行多个动画
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator2, animator1, animator5, animator6);
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissal happens only when the animation ends normally; onAnimationCancel does
                // nothing, so a cancelled close leaves the dialog showing.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();

    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Forwards the dismissal to the listener only if one was set.
        if (funcDialogOnClickListener != null) {
            funcDialogOnClickListener.onDismiss();
        }
    }
}
