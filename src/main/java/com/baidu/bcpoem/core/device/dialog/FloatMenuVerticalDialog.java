/*
 * Shows a rotatable floating menu dialog for controlling a remote pad and sends taps on its
 * buttons to a presenter that is cast to FloatMenuCallback. A caller builds an argument Bundle
 * with buildArguments. The base dialog then runs the lifecycle hooks: onAttach stores the context,
 * initBefore and setWindow set up a full-screen transparent window, and inflateView applies the
 * arguments. inflateView reads the mount state to enable or grey out the quality, menu, home and
 * back controls, and to show the saved quality label. It then grows the menu outward from the
 * float button's on-screen position. Clicks reach onViewClicked, a background tap shrinks the menu
 * back to that position before dismissing, and onDismiss reports the close to the presenter.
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
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

import java.util.Objects;

/**
 * 悬浮菜单
 */
public class FloatMenuVerticalDialog extends BaseDialog implements VideoQualityDialog.QualitySelectListener {

    /**
     * Every use casts this to FloatMenuCallback, so whatever is assigned must be that type at run
     * time. onViewClicked and onDismiss do nothing while it is null.
     */
    public FloatMenuController presenter;

    //挂载状态
    public Integer mountState;
    //当前padName
    public String padName;

    /**
     * The root container that is rotated by the direction argument and is the target of both the
     * open and close animations.
     */
    @BindView(4036)
    public View rlDialogContainer;

    @BindView(3687)
    public View rlCustomServiceItem;
    @BindView(4025)
    public View rlControlModeItem;
    @BindView(3734)
    public View rlMoreAndExitItem;
    @BindView(3634)
    public View layoutMenuVertical;
    @BindView(3632)
    public View layoutHomeVertical;
    @BindView(3627)
    public View layoutBackVertical;
    @BindView(3675)
    public View llBottomFunc1;
    @BindView(4589)
    public View vDivider;
    @BindView(3733)
    public View llMore;
    @BindView(4424)
    public View vOther;


    //图标
    @BindView(3504)
    public ImageView ivFloatMenuBackVertical;
    @BindView(4351)
    public TextView tvFloatMenuBackVertical;
    @BindView(3508)
    public ImageView ivFloatMenuHomeVertical;
    @BindView(4355)
    public TextView tvFloatMenuHomeVertical;
    @BindView(3514)
    public ImageView ivFloatMenuTaskVertical;
    @BindView(4361)
    public TextView tvFloatMenuTaskVertical;
    @BindView(4466)
    public TextView tvQualityVertical;
    @BindView(4465)
    public TextView tvQualityTitleVertical;
    @BindView(3783)
    public RelativeLayout llSwitchPad;
    @BindView(4314)
    public TextView tvCurrentPadName;
    //图标
    @BindView(3416)
    public ImageView iconNetWorkSpeedVertical;
    @BindView(4410)
    public TextView tvNetWorkFpsVertical;
    @BindView(4413)
    public TextView tvNetWorkSpeedVertical;
    /** Network icons, decoded by the play screen the first time it shows them. */
    public Bitmap wifiBitmap1, wifiBitmap2, wifiBitmap3, flowBitmap1, flowBitmap2, flowBitmap3;
    //线路
    @BindView(4384)
    public TextView tvLine;
    /**
     * Filled from the "lineName" argument. It is shown through LineSelectionCache's display name
     * lookup, not as the raw value.
     */
    public String lineName;

    public Bitmap cachedBitmapF;
    public Bitmap cachedBitmapG;
    public Bitmap cachedBitmapH;
    public Bitmap cachedBitmapI;
    public Bitmap cachedBitmapJ;
    public Bitmap cachedBitmapK;
    /**
     * Set in onAttach. inflateView skips all setup and the animation while this is still null.
     */
    public Context context;


    @Override
    public int getContentLayoutId() {
        return R.layout.device_play_float_menu_dxva_vertical;
    }

    /**
     * The keys written here must match the strings inflateView reads. A null mountState is stored
     * as 2, which inflateView treats as the enabled state. For example, passing null leaves the
     * quality, menu, home and back controls active.
     */
    public Bundle buildArguments(String padName, String padGrade, String lineName, Integer mountState, int isShareScreen, boolean pauseShare, int direction) {
        Rlog.d("enterDialog", "getArgumentsBundle");
        Bundle bundle = new Bundle();
        bundle.putInt("mountState", mountState == null ? 2 : mountState.intValue());
        bundle.putString("padName", padName);
        bundle.putInt("isShareScreen", isShareScreen);
        bundle.putBoolean("pauseShare", pauseShare);
        bundle.putInt("direction", direction);
        bundle.putString("padGrade", padGrade);
        bundle.putString("lineName", lineName);
        return bundle;
    }


    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The window is made non-focusable, and neither an outside touch nor cancel closes it. Key
        // events are handled by FloatMenuKeyListener, which gets this dialog.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new FloatMenuKeyListener(this));
        return layoutInflater;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (context == null) {
            return;
        }
        // Without arguments, the labels and button states are left as the layout defines them, but
        // the open animation below still runs.
        Bundle argumentsBundle = getArguments();
        if (argumentsBundle != null) {
            padName = argumentsBundle.getString("padName");
            lineName = argumentsBundle.getString("lineName");
            // Bundle.getInt returns a primitive, 0 when the key is absent. mountState is therefore
            // never null after this line, and a missing key lands in the disabled branch.
            mountState = argumentsBundle.getInt("mountState");
            argumentsBundle.getString("padGrade");
            int direction = argumentsBundle.getInt("direction");
            // The direction value is used directly as a rotation in degrees. For example, 90 turns
            // the whole menu a quarter turn.
            rlDialogContainer.setRotation(direction);
            //隐藏服务 隐藏
            rlCustomServiceItem.setVisibility(View.GONE);
            //显示控场模式
            rlControlModeItem.setVisibility(View.VISIBLE);
            rlMoreAndExitItem.setVisibility(View.VISIBLE);
            layoutMenuVertical.setVisibility(View.VISIBLE);
            layoutHomeVertical.setVisibility(View.VISIBLE);
            layoutBackVertical.setVisibility(View.VISIBLE);
            llBottomFunc1.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
            llMore.setVisibility(View.VISIBLE);
            vOther.setVisibility(View.VISIBLE);
            llSwitchPad.setVisibility(View.VISIBLE);
            // Mount state 2, or null, enables the four controls and 0 or any other value greys
            // them out. The same condition also decides below whether the quality label is read.
            if (mountState == null||mountState == 2) {
                setQualityButtonState(true);
                setMenuButtonState(true);
                setHomeButtonState(true);
                setBackButtonState(true);
            } else {
                setQualityButtonState(false);
                setMenuButtonState(false);
                setHomeButtonState(false);
                setBackButtonState(false);
            }
            if (mountState == null||mountState == 2) {
                // The preference key is the stored userId joined with "radioGroupChecked". For
                // example, userId 42 gives "42radioGroupChecked". The default index is 2 when
                // nothing is saved.
                int qualityIndex = (int) CCSPUtil.get(context, CCSPUtil.get(context, "userId", 0L) + "radioGroupChecked", 2);
                String qualityStr = "自动";
                // Indexes 0 to 3 choose a label. Any other stored value keeps the initial "自动"
                // text.
                switch (qualityIndex) {
                    case 3:
                        qualityStr = "极速";
                        break;
                    case 2:
                        qualityStr = "高速";
                        break;
                    case 1:
                        qualityStr = "普通";
                        break;
                    case 0:
                        qualityStr = "高清";
                        break;
                }
                tvQualityVertical.setText(qualityStr);
            }
            tvCurrentPadName.setText(padName);
            tvLine.setText(LineSelectionCache.getInstance().getLineDisplayName(lineName));
        }
        //菜单展开扩散动画
        float[] position = ((FloatMenuCallback) presenter).hostView.getFloatViewPosition();
        // The offsets put the container's starting point at the float button, measured from the
        // screen centre. For example, on a 1080×1920 screen with the button at (100, 300),
        // translationX = 100 − 540 = −440 and translationY = 300 − 960 = −660. From there it moves
        // to 0 while scaling from 0 to 1.
        float translationX = position[0] - DisplayUtil.getScreenWidth(mActivity) / 2f;
        float translationY = position[1] - DisplayUtil.getScreenHeight(mActivity) / 2f;
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationY", translationY, 0);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationX", translationX, 0);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "scaleY", 0, 1f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "scaleX", 0, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                translationXAnimator,
                translationYAnimator,
                scaleYAnimator,
                scaleXAnimator
        );
        // Offset and scale animations run together over 300 ms, so the menu seems to expand out of
        // the float button.
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    @Override
    public void initBefore() {
        // The no-title feature has to be requested before the dialog's content is set up, which is
        // why it is done in this early hook.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去除背景阴影
        Window window = getDialog().getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException if the dialog is attached to a non-Activity context.
        // mActivity is later used for screen size and window metrics.
        mActivity = (Activity) context;
    }




    @Override
    public void setWindow() {
        // If mActivity is null, the metrics keep their default zero size and the window is given a
        // 0×0 layout.
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (mActivity != null)
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(outMetrics.widthPixels, outMetrics.heightPixels);
    }

    // 点击事件处理已经在 binding 中自动完成

    @OnClick({3687, 3702, 3749, 4401, 3634, 3632, 3627, 3371, 4036, 3733, 4384, 4314})
    public void onViewClicked(View view) {
        // A click is ignored when ClickUtil reports it as a fast repeat, or when no presenter is
        // set. After these checks, every branch can cast the presenter safely.
        if (ClickUtil.isFastDoubleClick(100)) return;
        if (presenter == null) return;
        int id = view.getId();
        // The branch is chosen by comparing the clicked view's id against R.id constants. An id
        // that matches none of them falls through and does nothing.
        if (id == R.id.ll_custom_service) {
            //客户服务
            Objects.requireNonNull((FloatMenuCallback) presenter);
        } else if (id == R.id.ll_exit_vertical) {
            //退出
            ((FloatMenuCallback) presenter).hostView.onClickExitControl();
        } else if (id == R.id.ll_quality_btn_vertical) {
            //切换清晰度
            ((FloatMenuCallback) presenter).onClickChangeQuality();
        } else if (id == R.id.tv_mode_professional_vertical) {
            //专业版
            ((FloatMenuCallback) presenter).onClickProMode();
        } else if (id == R.id.layout_menu_vertical) {
            //菜单
            FloatMenuCallback callback = (FloatMenuCallback) presenter;
            // The menu manager is notified before the host view, so the menu manager's handling of
            // recent tasks happens first.
            callback.menuManager.onRecentTasksClicked();
            callback.hostView.onDialogClickRecentTasks();
        } else if (id == R.id.layout_home_vertical) {
            // Home
            ((FloatMenuCallback) presenter).onClickHome();
        } else if (id == R.id.layout_back_vertical) {
            //back
            ((FloatMenuCallback) presenter).hostView.onDialogClickBack();
        } else if (id == R.id.float_menu_dialog_bg) {
            //空白处点击
            dismissWithAnimation();
        } else if (id == R.id.ll_more) {
            //更多
            ((FloatMenuCallback) presenter).onClickMore();
        } else if (id == R.id.tv_line) {
            //线路切换
            ((FloatMenuCallback) presenter).hostView.onClickShowPadLine();
        } else if (id == R.id.tv_current_pad_name) {
            ((FloatMenuCallback) presenter).hostView.onClickSwitchPad();
        }

    }

    @Override
    public void onQualityChanged(int selectPosition) {
    }

    /**
     * 设置home按钮状态
     */
    public final void setHomeButtonState(boolean enable) {
        if (enable) {
            layoutHomeVertical.setEnabled(true);
            ivFloatMenuHomeVertical.setImageResource(R.drawable.device_home_icon);
            tvFloatMenuHomeVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutHomeVertical.setEnabled(false);
            ivFloatMenuHomeVertical.setImageResource(R.drawable.device_home_icon_gray);
            tvFloatMenuHomeVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * 设置清晰度按钮状态
     */
    public final void setQualityButtonState(boolean enable) {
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

    /**
     * 设置菜单按钮状态
     */
    public final void setMenuButtonState(boolean enable) {
        if (enable) {
            layoutMenuVertical.setEnabled(true);
            ivFloatMenuTaskVertical.setImageResource(R.drawable.device_menu_icon);
            tvFloatMenuTaskVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutMenuVertical.setEnabled(false);
            ivFloatMenuTaskVertical.setImageResource(R.drawable.device_menu_icon_gray);
            tvFloatMenuTaskVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * 设置back按钮状态
     */
    public final void setBackButtonState(boolean enable) {
        if (enable) {
            layoutBackVertical.setEnabled(true);
            ivFloatMenuBackVertical.setImageResource(R.drawable.device_back_icon);
            tvFloatMenuBackVertical.setTextColor(getResources().getColor(R.color.base_white));
        } else {
            layoutBackVertical.setEnabled(false);
            ivFloatMenuBackVertical.setImageResource(R.drawable.device_back_icon_gray);
            tvFloatMenuBackVertical.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * 关闭当前对话框
     * 带收缩动画
     */
    public void dismissWithAnimation() {
        // Needs a presenter, because the button position comes from its host view. The target
        // values use the same offset math as the open animation, so the container shrinks back
        // into the float button.
        float[] position = ((FloatMenuCallback) presenter).hostView.getFloatViewPosition();
        float translationX = position[0] - DisplayUtil.getScreenWidth(mActivity) / 2f;
        float translationY = position[1] - DisplayUtil.getScreenHeight(mActivity) / 2f;
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationY", translationY);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "TranslationX", translationX);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "scaleY", 0);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rlDialogContainer, "scaleX", 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                translationXAnimator,
                translationYAnimator,
                scaleYAnimator,
                scaleXAnimator
        );
        animatorSet.setDuration(300);
        // dismiss runs only in onAnimationEnd, so the dialog stays on screen for the whole 300 ms
        // before closing.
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

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closing is reported to the presenter only when one is set. A dialog built without a
        // presenter closes silently.
        if (presenter != null)
            ((FloatMenuCallback) presenter).onDismiss();
    }

}
