/*
 * Shows a full-screen dialog with a transparent background that holds a grid of horizontal device
 * actions. The dialog grows out of a floating view's position when it opens and shrinks back into
 * it before it closes. Callers build the arguments with getArgumentsBundle and set the listener.
 * inflateView then reads the arguments, enables or grays each item based on mountState, padGrant
 * and playMode, and starts the opening animation from the position the listener reports. Item
 * clicks, a tap on the background and the back key are all routed through that listener, and
 * onDismiss tells the listener the dialog has closed.
 */
package com.brivitor.sdk.device.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.sys.ScreenUtil;
import com.brivitor.sdk.device.biz.play.funcdialogs.FuncDialogClickListener2;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;

public class FloatMenuMoreHorizontalDialog extends BaseDialog {
    @BindView(R2.id.ll_watch_switch_horizontal)
    LinearLayout llWatchSwitchHorizontal;
    @BindView(R2.id.iv_watch_switch_horizontal)
    ImageView ivWatchSwitchHorizontal;
    @BindView(R2.id.tv_watch_switch_horizontal)
    TextView tvWatchSwitchHorizontal;
    @BindView(R2.id.ll_clipboard_horizontal)
    View llClipboardHorizontal;
    @BindView(R2.id.iv_clipboard_horizontal)
    ImageView ivClipboardHorizontal;
    @BindView(R2.id.tv_clipboard_horizontal)
    TextView tvClipboardHorizontal;
    @BindView(R2.id.ll_reboot_horizontal)
    View llRebootHorizontal;
    @BindView(R2.id.iv_reboot_horizontal)
    ImageView ivRebootHorizontal;
    @BindView(R2.id.tv_reboot_horizontal)
    TextView tvRebootHorizontal;
    @BindView(R2.id.ll_upload_horizontal)
    View llUploadHorizontal;
    @BindView(R2.id.iv_upload_horizontal)
    ImageView ivUploadHorizontal;
    @BindView(R2.id.tv_upload_horizontal)
    TextView tvUploadHorizontal;
    @BindView(R2.id.divide_line)
    View divideLine;
    @BindView(R2.id.ll_screen_share_horizontal)
    LinearLayout llScreenShareHorizontal;
    @BindView(R2.id.iv_screen_share_horizontal)
    ImageView ivScreenShareHorizontal;
    @BindView(R2.id.tv_screen_share_horizontal)
    TextView tvScreenShareHorizontal;
    @BindView(R2.id.ll_second_menu)
    LinearLayout llSecondMenu;

    @BindView(R2.id.ll_shake_horizontal)
    LinearLayout llShakeHorizontal;
    @BindView(R2.id.iv_shake_horizontal)
    ImageView ivShakeHorizontal;
    @BindView(R2.id.tv_shake_horizontal)
    TextView tvShakeHorizontal;
    @BindView(R2.id.ll_recover_input_mode_horizontal)
    LinearLayout llRecoverInputModeHorizontal;
    @BindView(R2.id.iv_recover_input_mode_horizontal)
    ImageView ivRecoverInputModeHorizontal;
    @BindView(R2.id.tv_recover_input_mode_horizontal)
    TextView tvRecoverInputModeHorizontal;
    @BindView(R2.id.ll_dialog_container)
    public View llDialogContainer;
    @BindView(R2.id.ll_second_line)
    LinearLayout llSecondLine;
    @BindView(R2.id.ll_root_horizontal)
    LinearLayout llRootHorizontal;
    @BindView(R2.id.iv_root_horizontal)
    ImageView ivRootHorizontal;
    @BindView(R2.id.tv_root_horizontal)
    TextView tvRootHorizontal;
    /**
     * Set in onAttach; inflateView does nothing at all while this is still null, so the view is
     * built without state or animation.
     */
    private Context mContext;
    /**
     * Starts from the arguments, but setShareScreen replaces it with the stored preference for
     * this padCode whenever sharing is on.
     */
    private boolean pauseShare;
    private String padCode;
    private String playMode;
    private String padGrant;
    /**
     * The value 2 selects the normal branch in inflateView; any other value grays every item.
     */
    private Integer mountState;
    /**
     * 0 means sharing is off, which hides the watch switch and divider; any other value shows
     * them.
     */
    private int isShareScreen;
    /**
     * Nothing in this class changes this flag, so setShareScreen and disableScreenShareItem both
     * take their GONE branch and hide the second menu.
     */
    private boolean secondMenuHidden = true;
    /**
     * Must be set before inflateView runs while the activity is alive, because the opening
     * animation reads the float position from it.
     */
    public FuncDialogClickListener2 funcDialogOnClickListener;
    /**
     * 2 hides the whole second line; 0 selects the root-off icon; any other value selects the
     * root-on icon.
     */
    private int rootStatus;


    /**
     * Builds the arguments read by inflateView. A null mountState is stored as 2, which
     * inflateView treats as the normal, fully enabled branch. padType is stored but never read
     * back here. canControl is stored under "shareScreenOff" and is also never read, so
     * secondMenuHidden keeps its default of true.
     */
    public static Bundle getArgumentsBundle(String padType, String playMode, String padGrant,
                                            Integer mountState, int isShareScreen, boolean pauseShare, String padCode,
                                            int direction, boolean canControl, int rootStatus) {
        LogUtil.d("enterDialog", "getArgumentsBundle");
        Bundle bundle = new Bundle();
        bundle.putString("padType", padType);
        bundle.putString("playMode", playMode);
        bundle.putString("padGrant", padGrant);
        bundle.putInt("mountState", mountState == null ? 2 : mountState);
        bundle.putInt("isShareScreen", isShareScreen);
        bundle.putBoolean("pauseShare", pauseShare);
        bundle.putString("padCode", padCode);
        bundle.putInt("direction", direction);
        bundle.putBoolean("shareScreenOff", canControl);
        bundle.putInt("rootStatus", rootStatus);
        return bundle;
    }

    public final void setFuncDialogOnClickListener(FuncDialogClickListener2 listener) {
        this.funcDialogOnClickListener = listener;
    }

    @Override
    public void initBefore() {
        // Must run before the dialog gets its content, because Android does not accept window
        // feature requests after that point.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background and the animated
            // container show through without a default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void setWindow() {
        // The window is sized to the activity's full display so that the float_menu_more_bg view
        // can cover the screen and catch taps outside the menu.
        DisplayMetrics dm = new DisplayMetrics();
        if (mActivity != null) {
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_play_float_menu_more_horizontal;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host context must be an Activity; any other context makes this cast throw.
        mActivity = (Activity) context;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            playMode = bundle.getString("playMode");
            padGrant = bundle.getString("padGrant");
            mountState = bundle.getInt("mountState");
            isShareScreen = bundle.getInt("isShareScreen");
            pauseShare = bundle.getBoolean("pauseShare");
            padCode = bundle.getString("padCode");
            int direction = bundle.getInt("direction");
            // setRotation takes degrees. For example, a direction of 90 turns the whole container
            // a quarter turn to match the device orientation.
            llDialogContainer.setRotation(direction);
            rootStatus = bundle.getInt("rootStatus");
            // When mountState is not 2, every item is grayed and disabled, including root,
            // clipboard and upload.
            if (mountState != null && mountState != 2) {
                disableScreenShareItem();
                updateClipboardState(false);
                updateUploadState(false);
                updateRebootState(false);
                disableShakeItem();
                disableRecoverInputModeItem();
                updateRootState(false);
            } else {
                // The normal branch still always disables shake and recover-input-mode. The
                // remaining items depend on padGrant, then on playMode.
                setShareScreen();
                updateClipboardState(true);
                disableShakeItem();
                disableRecoverInputModeItem();
                // A padGrant of "2" leaves only clipboard and reboot usable. Upload, root and
                // screen share are grayed whatever playMode is.
                if (TextUtils.equals(padGrant, "2")) {
                    updateUploadState(false);
                    updateRebootState(true);
                    disableScreenShareItem();
                    updateRootState(false);
                } else {
                    // Play modes "1", "3", "5" and "6" enable upload, reboot and root. Mode "2"
                    // enables reboot and root but not upload. Any other string grays all three.
                    switch (playMode) {
                        case "1":
                        case "3":
                        case "5":
                        case "6":
                            updateUploadState(true);
                            updateRebootState(true);
                            updateRootState(true);
                            break;
                        case "2":
                            updateUploadState(false);
                            updateRebootState(true);
                            updateRootState(true);
                            break;
                        default:
                            updateUploadState(false);
                            updateRebootState(false);
                            updateRootState(false);
                            break;
                    }

                }
            }
        }

        if (mActivity != null && ActivityUtil.isActivityAlive(mActivity)) {
            float[] positions = funcDialogOnClickListener.getFloatViewPosition();
            // The offsets move the container's center onto the float view. For example, a float
            // view at (100, 200) on a 1080×1920 screen gives offsetX = 100 − 540 = −440 and
            // offsetY = 200 − 960 = −760. The container starts there at scale 0 and eases back to
            // its resting place at full size.
            float offsetX = positions[0] - ScreenUtil.getScreenWidth(mActivity) / 2.0F;
            float offsetY = positions[1] - ScreenUtil.getScreenHeight(mActivity) / 2.0F;

            ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(llDialogContainer, "TranslationY",
                    new float[]{offsetY, 0});
            ObjectAnimator animatorTranslateX = ObjectAnimator.ofFloat(llDialogContainer, "TranslationX",
                    new float[]{offsetX, 0});

            ObjectAnimator scaleY = ObjectAnimator.ofFloat(llDialogContainer, "scaleY", new float[]{0, 1.0f});
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(llDialogContainer, "scaleX", new float[]{0, 1.0f});

            AnimatorSet set = new AnimatorSet();
            set.playTogether(animatorTranslateX, animatorTranslateY, scaleY, scaleX);
            // The opening animation lasts 300 ms, which matches the closing animation in
            // hiddenAnimator.
            set.setDuration(300);
            set.start();

        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // With outside touches and the default cancel turned off, the only ways to close are the
        // background click and the key listener. Both run the shrink animation before dismissing.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this::handleKeyEvent);
        return inflater;
    }

    /**
     * 刷新共享屏幕菜单状态
     */
    public final void setShareScreen() {
        // Returns without changes if any of these views is not bound yet, so calling it early has
        // no effect.
        if (llSecondMenu == null || llWatchSwitchHorizontal == null || divideLine == null || ivScreenShareHorizontal == null || tvScreenShareHorizontal == null || tvWatchSwitchHorizontal == null || ivWatchSwitchHorizontal == null) {
            return;
        }
        if (secondMenuHidden) {
            llSecondMenu.setVisibility(View.GONE);
        } else {
            llSecondMenu.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the watch switch's space in the row, so the screen-share item does
            // not shift when sharing turns on.
            if (isShareScreen == 0) {
                llWatchSwitchHorizontal.setVisibility(View.INVISIBLE);
                divideLine.setVisibility(View.INVISIBLE);
                ivScreenShareHorizontal.setImageResource(R.drawable.device_screen_share_off_icon);
                tvScreenShareHorizontal.setTextColor(mContext.getResources().getColor(R.color.base_white));
            } else {
                llWatchSwitchHorizontal.setVisibility(View.VISIBLE);
                divideLine.setVisibility(View.VISIBLE);
                ivScreenShareHorizontal.setImageResource(R.drawable.device_screen_share_on_icon);
                tvScreenShareHorizontal.setTextColor(mContext.getResources().getColor(R.color.base_text_common_obvious_color));
                // The pause flag is stored per pad by appending padCode to the key, and it
                // defaults to false when nothing has been stored.
                pauseShare = (Boolean) SpHelper.get(mContext, "PAUSE_SHARE" + padCode, Boolean.FALSE);
                if (!pauseShare) {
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
     * Disabling a row also stops it from delivering clicks to onViewClicked. The gray icon and
     * text color only show that state.
     */
    private void updateClipboardState(boolean enabled) {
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

    private void updateUploadState(boolean enabled) {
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

    private void updateRebootState(boolean enabled) {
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

    /**
     * Shake is disabled on every path through inflateView, and onViewClicked has no branch for its
     * id.
     */
    private void disableShakeItem() {
        llShakeHorizontal.setEnabled(false);
        ivShakeHorizontal.setImageResource(R.drawable.device_shake_gray);
        tvShakeHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
    }

    /**
     * Recover-input-mode is also disabled on every path, and a click on it matches no branch in
     * onViewClicked.
     */
    private void disableRecoverInputModeItem() {
        llRecoverInputModeHorizontal.setEnabled(false);
        ivRecoverInputModeHorizontal.setImageResource(R.drawable.device_recovery_input_mode_gray);
        tvRecoverInputModeHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
    }

    /**
     * Unlike setShareScreen, this does not check for null views, so it depends on the views
     * already being bound when inflateView calls it.
     */
    private void disableScreenShareItem() {
        if (secondMenuHidden) {
            llSecondMenu.setVisibility(View.GONE);
        } else {
            llSecondMenu.setVisibility(View.VISIBLE);
            llScreenShareHorizontal.setEnabled(false);
            ivScreenShareHorizontal.setImageResource(R.drawable.device_screen_share_gray);
            tvScreenShareHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    private void updateRootState(boolean enabled) {
        // rootStatus 2 hides the entire second line even when enabled is true. The enable and
        // disable styling below still runs on the hidden views.
        llSecondLine.setVisibility(rootStatus == 2?View.GONE:View.VISIBLE);
        if (enabled) {
            llRootHorizontal.setEnabled(true);
            // For example, rootStatus 0 shows the off icon with white text, and rootStatus 1 shows
            // the on icon with the emphasized text color.
            ivRootHorizontal.setImageResource(rootStatus == 0?R.drawable.device_icon_root_off:R.drawable.device_icon_root_on);
            tvRootHorizontal.setTextColor(getResources().getColor(rootStatus == 0?R.color.base_white:R.color.base_text_common_obvious_color));
        } else {
            llRootHorizontal.setEnabled(false);
            ivRootHorizontal.setImageResource(R.drawable.device_icon_pad_root_gray);
            tvRootHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    @OnClick({R2.id.ll_watch_switch_horizontal, R2.id.ll_clipboard_horizontal, R2.id.ll_reboot_horizontal, R2.id.ll_upload_horizontal,
            R2.id.ll_shake_horizontal, R2.id.ll_screen_share_horizontal, R2.id.ll_recover_input_mode_horizontal, R2.id.float_menu_more_bg,
            R2.id.ll_root_horizontal})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped here, before the listener is checked, so a double tap
        // cannot start two actions or two closing animations.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (funcDialogOnClickListener == null) {
            return;
        }
        int id = view.getId();
        // Shake and recover-input-mode ids are bound to this method but match no branch, so a
        // click on them does nothing.
        if (id == R.id.ll_watch_switch_horizontal) {
            funcDialogOnClickListener.clickWatchSwitch();
        } else if (id == R.id.ll_clipboard_horizontal) {
            funcDialogOnClickListener.clickClipboard();
        } else if (id == R.id.ll_reboot_horizontal) {
            funcDialogOnClickListener.clickReboot();
        } else if (id == R.id.ll_upload_horizontal) {
            funcDialogOnClickListener.clickUpload();
        } else if (id == R.id.float_menu_more_bg) {
            hiddenAnimator();
        } else if (id == R.id.ll_screen_share_horizontal) {
            funcDialogOnClickListener.clickScreenShare();
        } else if (id == R.id.ll_root_horizontal) {
            funcDialogOnClickListener.clickRoot();
        }
    }

    /**
     * Lets the caller rotate the container while the dialog is open, for example after the device
     * orientation changes.
     */
    public final void setRotation(int direction) {
        llDialogContainer.setRotation(direction);
    }

    public final void hiddenAnimator() {
        // Uses the same offset calculation as the opening animation, so the menu shrinks back
        // toward the float view's current position.
        float[] positions = funcDialogOnClickListener.getFloatViewPosition();
        float offsetX = positions[0] - ScreenUtil.getScreenWidth(mActivity) / 2.0F;
        float offsetY = positions[1] - ScreenUtil.getScreenHeight(mActivity) / 2.0F;
        ObjectAnimator animatorTranslateYOut = ObjectAnimator.ofFloat(llDialogContainer,
                "TranslationY", new float[]{offsetY});
        ObjectAnimator animatorTranslateXOut = ObjectAnimator.ofFloat(llDialogContainer,
                "TranslationX", new float[]{offsetX});
        // An ofFloat call with a single value animates from the property's current value to that
        // target, so the closing animation starts wherever the opening one left the container.
        ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(llDialogContainer, "scaleY", new float[]{0});
        ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(llDialogContainer, "scaleX", new float[]{0});

        AnimatorSet setOut = new AnimatorSet();
        setOut.playTogether(animatorTranslateXOut, animatorTranslateYOut, scaleYOut, scaleXOut);
        setOut.setDuration(300);
        setOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissal waits until the shrink animation finishes. The resulting onDismiss
                // then notifies the listener.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        setOut.start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Called for every dismissal path, so the listener learns the menu has closed no matter
        // how it ended.
        if (funcDialogOnClickListener != null) {
            funcDialogOnClickListener.onDismiss();
        }
    }

    private boolean handleKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the down event of the back key starts the closing animation, so the matching up
        // event does not run it a second time. Returning true consumes the key, and other keys
        // return false so the dialog handles them as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            hiddenAnimator();
            return true;
        }
        return false;
    }
}
