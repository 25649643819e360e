/*
 * Shows a full-screen floating menu that the user cannot cancel by touch, over the play screen.
 * The menu grows out of the floating button's position and shrinks back into it before it is
 * dismissed. Arguments built by getArgumentsBundle are applied in inflateView: they pick which
 * layout variant is visible, whether the quality and navigation buttons are enabled, and the first
 * labels. Taps are routed by view id to the FuncDialogClickListener2, which also gives the
 * floating button position for both animations, so the listener must be set before the view is
 * inflated. The host then pushes live updates through setNetworkSpeed, setFps and setRotation.
 */
package com.brivitor.sdk.device.dialog;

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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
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

public class FloatMenuHorizontalDialog extends BaseDialog implements View.OnClickListener, VideoQualityDialog.VideoQualityListener {

    /**
     * Root of the inflated menu layout. setContentRotation wraps it in fresh layout params and
     * re-parents it into flContent, so every view lookup below goes through it.
     */
    private View mContentView;
    View rlDialogContainer;
    View rlCustomServiceItem;
    View rlMoreAndExitItem;
    View rlControlModeItem;
    View bottomFunctionBar;
    /**
     * Filled from the "mountState" argument in inflateView. Any value other than 2 greys out the
     * quality, menu, home and back buttons and skips loading the saved quality label.
     */
    private Integer mountState;

    /**
     * Receives every forwarded tap and supplies the float view position for the entry and exit
     * animations. onClick drops taps while it is null.
     */
    public FuncDialogClickListener2 funcDialogOnClickListener;
    private String padName;
    private String mPadGrade;
    public Context mContext;
    public TextView tvQualityHorizontal, tvQualityTitleHorizontal;
    public TextView tvQualityHorizontal2, tvQualityTitleHorizontal2;
    public ImageView iconNetWorkSpeedHorizontal;
    public TextView tvNetWorkSpeedHorizontal;
    public TextView tvNetWorkFpsHorizontal;

    View exitGameHorizontal;
    View llQualityHorizontal;
    View llQualityHorizontal2;
    VerticalTextView tvCurrentPadName;
    RelativeLayout llSwitchPad;
    View layoutMenuHorizontal, layoutHomeHorizontal, layoutBackHorizontal;
    ImageView ivFloatMenuTask, ivFloatMenuHome, ivFloatMenuBack;
    TextView tvFloatMenuTask, tvFloatMenuHome, tvFloatMenuBack;
    View exitGamePlayBar;
    /**
     * Container that holds the rotated menu and is the target of the scale and translation
     * animations. It is bound by annotation rather than looked up in inflateView.
     */
    @BindView(R2.id.fl_content)
    ViewGroup flContent;
    public TextView tvLine;
    /**
     * Raw line name from the arguments. It is resolved through PadLineHelper each time the line
     * label is redrawn, so the latency updates keep the display name.
     */
    public String mLineName;
    /**
     * Lazily decoded network-strength icons, one per latency tier for Wi-Fi and one per tier for
     * mobile data. They are cached so that repeated setNetworkSpeed calls decode each resource at
     * most once, unless the cached bitmap has been recycled.
     */
    public Bitmap bitmapWifi1;
    public Bitmap bitmapWifi2;
    public Bitmap bitmapWifi3;
    public Bitmap bitmapFlow1;
    public Bitmap bitmapFlow2;
    public Bitmap bitmapFlow3;

    /**
     * Packs the dialog arguments under the keys that inflateView reads back. A null mountState is
     * stored as 2, which inflateView treats as the state with all buttons enabled. The direction
     * value becomes the rotation of the content in degrees.
     */
    public static Bundle getArgumentsBundle(String padName, String padGrade, String lineName, Integer mountState, int isShareScreen, boolean pauseShare,int direction) {
        LogUtil.d("enterDialog","getArgumentsBundle");
        Bundle bundle = new Bundle();
        bundle.putInt("mountState", mountState == null ? 2 : mountState);
        bundle.putString("padName", padName);
        bundle.putInt("isShareScreen", isShareScreen);
        bundle.putBoolean("pauseShare", pauseShare);
        bundle.putInt("direction",direction);
        bundle.putString("padGrade", padGrade);
        bundle.putString("lineName", lineName);
        return bundle;
    }


    /**
     * 设置功能弹窗点击监听
     */
    public final void setFuncDialogOnClickListener(FuncDialogClickListener2 onClickListener) {
        this.funcDialogOnClickListener = onClickListener;
    }

    @Override
    public void initBefore() {
        // Drops the title bar and makes the window background transparent, so only the layout's
        // own views are drawn over the play screen.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setWindow() {
        // Sizes the dialog window to the host activity's full display metrics. When no activity is
        // attached, the metrics keep their default values.
        DisplayMetrics dm = new DisplayMetrics();
        if (mActivity != null) {
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
    }

    @Override public void initOrRestoreState(Bundle state) {
    }

    @Override public int getContentLayoutId() {
        return R.layout.device_play_float_menu_dxva_horizontal;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Casts the host context to Activity, so the dialog can only be attached to an Activity
        // context. A non-activity context would throw here.
        mActivity = (Activity) context;
    }

    @Override public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The method returns before inflating anything if onAttach has not stored a context yet.
        if (mContext == null) {
            return;
        }
        // The layout is inflated without a parent, so that setContentRotation can attach it to
        // flContent with its own layout params.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.brivitor_device_layout_play_float_menu_dxva_horizontal, null);
        rlDialogContainer = mContentView.findViewById(R.id.rl_dialog_container);
        rlCustomServiceItem = mContentView.findViewById(R.id.ll_custom_service);
        rlMoreAndExitItem = mContentView.findViewById(R.id.rl_module_horizontal);
        rlControlModeItem = mContentView.findViewById(R.id.ll_function_menu_bar);
        bottomFunctionBar = mContentView.findViewById(R.id.ll_bottom_function_bar);
        exitGamePlayBar = mContentView.findViewById(R.id.ll_exit_game_play_bar);
        exitGameHorizontal = mContentView.findViewById(R.id.ll_exit_game_horizontal);
        iconNetWorkSpeedHorizontal = mContentView.findViewById(R.id.icon_network_speed_horizontal);
        tvNetWorkSpeedHorizontal = mContentView.findViewById(R.id.tv_network_speed_horizontal);
        tvNetWorkFpsHorizontal = mContentView.findViewById(R.id.tv_network_fps_horizontal);
        tvQualityHorizontal = mContentView.findViewById(R.id.tv_quality_horizontal);
        tvQualityTitleHorizontal = mContentView.findViewById(R.id.tv_quality_title_horizontal);
        layoutMenuHorizontal = mContentView.findViewById(R.id.layout_menu_horizontal);
        ivFloatMenuTask = mContentView.findViewById(R.id.iv_float_menu_task_horizontal);
        tvFloatMenuTask = mContentView.findViewById(R.id.tv_float_menu_task_horizontal);
        layoutHomeHorizontal = mContentView.findViewById(R.id.layout_home_horizontal);
        ivFloatMenuHome = mContentView.findViewById(R.id.iv_float_menu_home_horizontal);
        tvFloatMenuHome = mContentView.findViewById(R.id.tv_float_menu_home_horizontal);
        layoutBackHorizontal = mContentView.findViewById(R.id.layout_back_horizontal);
        ivFloatMenuBack = mContentView.findViewById(R.id.iv_float_menu_back_horizontal);
        tvFloatMenuBack = mContentView.findViewById(R.id.tv_float_menu_back_horizontal);
        tvLine = mContentView.findViewById(R.id.tv_line);
        llQualityHorizontal = mContentView.findViewById(R.id.ll_quality_horizontal);
        llQualityHorizontal2 = mContentView.findViewById(R.id.ll_quality_horizontal_2);
        tvQualityHorizontal2 = mContentView.findViewById(R.id.tv_quality_horizontal_2);
        tvQualityTitleHorizontal2 = mContentView.findViewById(R.id.tv_quality_title_horizontal_2);
        tvCurrentPadName = mContentView.findViewById(R.id.tv_current_pad_name);
        llSwitchPad = mContentView.findViewById(R.id.ll_switch_pad);

        rlCustomServiceItem.setOnClickListener(this);
        exitGameHorizontal.setOnClickListener(this);
        layoutMenuHorizontal.setOnClickListener(this);
        layoutHomeHorizontal.setOnClickListener(this);
        layoutBackHorizontal.setOnClickListener(this);
        rlDialogContainer.setOnClickListener(this);
        tvLine.setOnClickListener(this);

        mContentView.findViewById(R.id.ll_exit_horizontal).setOnClickListener(this);
        mContentView.findViewById(R.id.ll_quality_btn_horizontal).setOnClickListener(this);
        mContentView.findViewById(R.id.ll_quality_btn_horizontal_2).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_mode_professional_horizontal).setOnClickListener(this);
        // The background view is looked up through the inherited contentView, not through
        // mContentView. A tap on it runs the exit animation instead of dismissing the dialog at
        // once.
        contentView.findViewById(R.id.float_menu_dialog_bg).setOnClickListener(this);
        mContentView.findViewById(R.id.ll_more_horizontal).setOnClickListener(this);
        mContentView.findViewById(R.id.ll_current_pad_name).setOnClickListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            padName = arguments.getString("padName");
            mLineName = arguments.getString("lineName");
            mountState = arguments.getInt("mountState");
            mPadGrade = arguments.getString("padGrade");
            // The rotation is applied before the visibility changes, which inserts mContentView
            // into flContent right away.
            setContentRotation(arguments.getInt("direction"));
            // Grade "4" swaps to the compact variant: the function menu, the more/exit row, the
            // bottom bar and the pad switcher are hidden, the separate exit bar is shown, and the
            // second quality row replaces the first. Every other grade, including a null or empty
            // one, gets the full menu.
            if (!TextUtils.isEmpty(mPadGrade) && "4".equals(mPadGrade)) {
                rlCustomServiceItem.setVisibility(View.GONE);
                rlControlModeItem.setVisibility(View.GONE);
                rlMoreAndExitItem.setVisibility(View.GONE);
                bottomFunctionBar.setVisibility(View.GONE);
                exitGamePlayBar.setVisibility(View.VISIBLE);
                llQualityHorizontal.setVisibility(View.GONE);
                llQualityHorizontal2.setVisibility(View.VISIBLE);
                llSwitchPad.setVisibility(View.GONE);
            } else {
                rlCustomServiceItem.setVisibility(View.GONE);
                rlControlModeItem.setVisibility(View.VISIBLE);
                rlMoreAndExitItem.setVisibility(View.VISIBLE);
                bottomFunctionBar.setVisibility(View.VISIBLE);
                exitGamePlayBar.setVisibility(View.GONE);
                llQualityHorizontal.setVisibility(View.VISIBLE);
                llQualityHorizontal2.setVisibility(View.GONE);
                llSwitchPad.setVisibility(View.VISIBLE);
            }
            // mountState holds the unboxed getInt result here and is never null at this point.
            // Only the value 2 leaves the quality and navigation buttons enabled.
            if (mountState != null && mountState != 2) {
                setQualityEnabled(false);
                setMenuEnabled(false);
                setHomeEnabled(false);
                setBackEnabled(false);
            } else {
                setQualityEnabled(true);
                setMenuEnabled(true);
                setHomeEnabled(true);
                setBackEnabled(true);
            }
            if (mountState == null || mountState == 2) {
                // The saved quality index is read under a key built from the stored userId
                // followed by "radioGroupChecked", and it defaults to 2. Indexes 0 to 3 each map
                // to a fixed label. Any other index keeps the default label that is set first.
                int radioGroupChecked = (Integer) SpHelper.get(mContext, SpHelper.get(mContext, "userId", 0) + "radioGroupChecked", 2);
                String quality = "自动";
                switch (radioGroupChecked) {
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
                // Both quality rows get the same label, so the text is right whichever variant the
                // grade made visible.
                tvQualityHorizontal.setText(quality);
                tvQualityHorizontal2.setText(quality);
            }
            tvLine.setText(PadLineHelper.getInstance().getNameByLineName(mLineName));
            tvCurrentPadName.setText(padName);
        }

        // Entry animation: the container starts at the float view position, measured from the
        // screen center, and at scale 0. Over 300 ms it moves to its resting place and reaches
        // full size. For example, on a 1080x2340 screen with the float view at (100, 400), the
        // start offsets are 100-540 = -440 and 400-1170 = -770.
        if (mActivity != null && ActivityUtil.isActivityAlive(mActivity)) {
            float[] positions = funcDialogOnClickListener.getFloatViewPosition();
            float translationXFrom = positions[0] - ScreenUtil.getScreenWidth(mActivity) / 2f;
            float translationYFrom = positions[1] - ScreenUtil.getScreenHeight(mActivity) / 2f;
            ObjectAnimator objectAnimatorTransY = ObjectAnimator.ofFloat(flContent, "TranslationY", translationYFrom, 0f);
            ObjectAnimator objectAnimatorTransX = ObjectAnimator.ofFloat(flContent, "TranslationX", translationXFrom, 0f);
            ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(flContent, "scaleY", 0, 1f);
            ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(flContent, "scaleX", 0, 1f);
            AnimatorSet animInSet = new AnimatorSet();
            animInSet.playTogether(objectAnimatorTransX, objectAnimatorTransY, objectAnimatorScaleY, objectAnimatorScaleX);
            animInSet.setDuration(300);
            animInSet.start();
        }
    }

    /**
     * Makes the dialog non-cancelable, both by outside touch and by the default back handling. The
     * key listener then forwards back presses to the activity.
     */
    @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of the back key is forwarded and consumed. The matching
                // ACTION_UP returns false, so onBackPressed runs once per press.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                    LogUtil.d("dialog", "dialog 也处理了这个事件");
                    return true;
                }
                return false;
            }
        });
        return inflater;
    }

    @Override
    public final void onVideoQualitySelected(int result) {
    }

    public void setContentRotation(int rotation) {
        // The content is given a fixed width of 558dp and a wrap-content height, then rotated in
        // place by the given number of degrees.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(mContext, 558), ViewGroup.LayoutParams.WRAP_CONTENT);
        mContentView.setLayoutParams(params);
        mContentView.setRotation(rotation);
        // The container's children are cleared before the view is added, so the same mContentView
        // can be detached and re-added on every later rotation call.
        flContent.removeAllViews();
        flContent.addView(mContentView);
    }

    /**
     * 设置清晰度按钮状态
     */
    private void setQualityEnabled(boolean enabled) {
        // Switches both quality rows together between the enabled theme colors with the themed
        // oval background and the grey text with the grey oval.
        if (enabled) {
            tvQualityHorizontal.setEnabled(true);
            tvQualityTitleHorizontal.setTextColor(getResources().getColor(R.color.device_gray_title));
            tvQualityHorizontal.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));
            tvQualityHorizontal.setBackgroundResource(R.drawable.device_stroke_oval_theme);

            tvQualityHorizontal2.setEnabled(true);
            tvQualityTitleHorizontal2.setTextColor(getResources().getColor(R.color.device_gray_title));
            tvQualityHorizontal2.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));
            tvQualityHorizontal2.setBackgroundResource(R.drawable.device_stroke_oval_theme);
        } else {
            tvQualityHorizontal.setEnabled(false);
            tvQualityTitleHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            tvQualityHorizontal.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            tvQualityHorizontal.setBackgroundResource(R.drawable.device_stroke_oval_gray);

            tvQualityHorizontal2.setEnabled(false);
            tvQualityTitleHorizontal2.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            tvQualityHorizontal2.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            tvQualityHorizontal2.setBackgroundResource(R.drawable.device_stroke_oval_gray);
        }
    }

    /**
     * 设置菜单按钮状态
     */
    private void setMenuEnabled(boolean enabled) {
        // Toggles the menu key's clickability and swaps its icon and label color between the white
        // style and the grey one. The home and back helpers below work the same way.
        if (enabled) {
            layoutMenuHorizontal.setEnabled(true);
            ivFloatMenuTask.setImageResource(R.drawable.device_menu_icon);
            tvFloatMenuTask.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutMenuHorizontal.setEnabled(false);
            ivFloatMenuTask.setImageResource(R.drawable.device_menu_icon_gray);
            tvFloatMenuTask.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * 设置主页按钮状态
     */
    private void setHomeEnabled(boolean enabled) {
        if (enabled) {
            layoutHomeHorizontal.setEnabled(true);
            ivFloatMenuHome.setImageResource(R.drawable.device_home_icon);
            tvFloatMenuHome.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutHomeHorizontal.setEnabled(false);
            ivFloatMenuHome.setImageResource(R.drawable.device_home_icon_gray);
            tvFloatMenuHome.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * 设置返回按钮状态
     */
    private void setBackEnabled(boolean enabled) {
        if (enabled) {
            layoutBackHorizontal.setEnabled(true);
            ivFloatMenuBack.setImageResource(R.drawable.device_back_icon);
            tvFloatMenuBack.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutBackHorizontal.setEnabled(false);
            ivFloatMenuBack.setImageResource(R.drawable.device_back_icon_gray);
            tvFloatMenuBack.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    @Override public void onClick(View v) {
        // Taps that ClickUtil reports as a fast repeat within the given window are dropped before
        // any routing.
        if (ClickUtil.isFastDoubleClick(100)) {
            return;
        }
        if (funcDialogOnClickListener == null) {
            return;
        }
        // The view id selects the listener callback. Both exit views share onClickExit, and both
        // quality buttons share onClickQuality.
        int i = v.getId();
        if (i == R.id.ll_custom_service) {
            //客服
        } else if (i == R.id.ll_exit_horizontal
                || i == R.id.ll_exit_game_horizontal) {
            //退出
            funcDialogOnClickListener.onClickExit();
        } else if (i == R.id.ll_quality_btn_horizontal
                || i == R.id.ll_quality_btn_horizontal_2) {
            //清晰度
            funcDialogOnClickListener.onClickQuality();
        } else if (i == R.id.tv_mode_professional_horizontal) {
            //操作模式
            funcDialogOnClickListener.onClickControlMode();
        } else if (i == R.id.ll_more_horizontal) {
            //更多
            funcDialogOnClickListener.onClickMore();
        } else if (i == R.id.layout_menu_horizontal) {
            //点击菜单键
            funcDialogOnClickListener.onClickMenu();
        } else if (i == R.id.layout_home_horizontal) {
            //点击主页键
            funcDialogOnClickListener.onClickHome();
        } else if (i == R.id.layout_back_horizontal) {
            //点击返回键
            funcDialogOnClickListener.onClickBack();
        } else if (i == R.id.float_menu_dialog_bg) {
            //点击弹窗背景
            hiddenAnimator();
        } else if (i == R.id.tv_line) {
            //点击线路
            funcDialogOnClickListener.onClickShowPadLine();
        } else if (i == R.id.ll_current_pad_name) {
            // A tap on the current pad name row asks the listener to handle the current pad.
            funcDialogOnClickListener.onClickCurrentPad();
        }
    }

    public final void setFps(long fps) {
        // The frame count is shown in parentheses, for example 30 becomes "(30)".
        tvNetWorkFpsHorizontal.setText("(" + fps + ")");
    }

    /**
     * Updates the latency text, the line label and the signal icon from one latency value in ms.
     * The network type picks the Wi-Fi or the mobile icon set.
     */
    public final void setNetworkSpeed(int spd) {
        boolean isWifi = AbstractNetworkHelper.isWifi(mContext);
        // The displayed latency is capped at 500, so 700 shows "500ms". The tier below still uses
        // the real value, which puts it in the blocked tier.
        if (spd >= 500) {
            tvNetWorkSpeedHorizontal.setText("500ms");
            tvLine.setText(String.format("%s 500ms", PadLineHelper.getInstance().getNameByLineName(mLineName)));
        } else {
            tvNetWorkSpeedHorizontal.setText(spd + "ms");
            // The line label becomes the resolved line name plus the latency, for example "name
            // 45ms".
            tvLine.setText(String.format("%s %sms", PadLineHelper.getInstance().getNameByLineName(mLineName), spd));
        }

        PlayActivity.Delayed delayed;
        // Tiers: up to 60 is smooth, 61 to 130 is slow, and anything above is blocked. For
        // example, 45 is smooth, 100 is slow and 200 is blocked.
        if (spd <= 60) {
            delayed = PlayActivity.Delayed.SMOOTH;
        } else if (spd <= 130) {
            delayed = PlayActivity.Delayed.SLOW;
        } else {
            delayed = PlayActivity.Delayed.BLOCK;
        }

        switch (delayed) {
            case SMOOTH:
                if (isWifi) {
                    // The bitmap is decoded only on first use, and it is shown only if decoding
                    // succeeded and the cached copy has not been recycled.
                    if (bitmapWifi1 == null)
                        bitmapWifi1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_wifi1);
                    if (bitmapWifi1 != null && !bitmapWifi1.isRecycled()) {
                        iconNetWorkSpeedHorizontal.setImageBitmap(bitmapWifi1);
                    }
                } else {
                    if (bitmapFlow1 == null)
                        bitmapFlow1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_flow1);
                    if (bitmapFlow1 != null && !bitmapFlow1.isRecycled()) {
                        iconNetWorkSpeedHorizontal.setImageBitmap(bitmapFlow1);
                    }
                }
                // Colors and backgrounds are set only while the fragment is added, because
                // getResources needs an attached host. The icon update above does not depend on
                // this check.
                if (isAdded()) {
                    tvNetWorkSpeedHorizontal.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                    tvLine.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                    tvLine.setBackground(getResources().getDrawable(R.drawable.device_bg_fillet_pad_line_04d1b5));
                }
                break;
            case SLOW:
                if (isWifi) {
                    if (bitmapWifi2 == null)
                        bitmapWifi2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_wifi2);
                    if (bitmapWifi2 != null && !bitmapWifi2.isRecycled()) {
                        iconNetWorkSpeedHorizontal.setImageBitmap(bitmapWifi2);
                    }
                } else {
                    if (bitmapFlow2 == null)
                        bitmapFlow2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_flow2);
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
                    if (bitmapWifi3 == null)
                        bitmapWifi3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_wifi3);
                    if (bitmapWifi3 != null && !bitmapWifi3.isRecycled()) {
                        iconNetWorkSpeedHorizontal.setImageBitmap(bitmapWifi3);
                    }
                } else {
                    if (bitmapFlow3 == null)
                        bitmapFlow3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.device_icon_network_flow3);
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
        }
    }

    /**
     * Lets the host rotate the menu after it is shown, for example on an orientation change, using
     * the same re-parenting path as the first layout.
     */
    public final void setRotation(int rotation) {
        setContentRotation(rotation);
    }

    /**
     * Exit animation, the reverse of the entry: the container shrinks to scale 0 while moving to
     * the float view offset from the screen center, for 300 ms. The dialog is dismissed only from
     * onAnimationEnd, so it stays visible until the animation finishes.
     */
    public final void hiddenAnimator() {
        float[] offsets = funcDialogOnClickListener.getFloatViewPosition();
        float translationXTo = offsets[0] - ScreenUtil.getScreenWidth(mActivity) / 2f;
        float translationYTo = offsets[1] - ScreenUtil.getScreenHeight(mActivity) / 2f;

        ObjectAnimator objectAnimatorTransY = ObjectAnimator.ofFloat(flContent, "TranslationY", translationYTo);
        ObjectAnimator objectAnimatorTransX = ObjectAnimator.ofFloat(flContent, "TranslationX", translationXTo);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(flContent, "scaleY", 0);
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(flContent, "scaleX", 0);

        AnimatorSet animOutSet = new AnimatorSet();
        animOutSet.playTogether(objectAnimatorTransX, objectAnimatorTransY, objectAnimatorScaleY, objectAnimatorScaleX);
        animOutSet.setDuration(300);
        animOutSet.addListener(new Animator.AnimatorListener() {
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
        animOutSet.start();
    }

    /**
     * Tells the listener the menu is gone, whether it closed through hiddenAnimator or through any
     * other dismiss call.
     */
    @Override public void onDismiss(DialogInterface dismiss) {
        if (funcDialogOnClickListener != null) funcDialogOnClickListener.onDismiss();
    }
}
