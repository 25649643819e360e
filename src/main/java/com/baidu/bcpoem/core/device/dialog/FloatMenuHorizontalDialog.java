/*
 * Displays the landscape floating control menu for a cloud device as a full-screen transparent
 * dialog whose content grows out of, and shrinks back into, the floating button's screen position.
 * onAttach records the context and activity. inflateView builds the content from the arguments
 * made by createArguments, rotates it and places it in flContent. onClick forwards each tap to the
 * presenter, which must be a FloatMenuController set before the menu is shown. Tapping the
 * background plays the reverse animation and only then dismisses, and onDismiss tells the
 * presenter the menu closed.
 */
package com.baidu.bcpoem.core.device.dialog;

import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.core.device.biz.play.line.LineSelectionCache;
import com.baidu.bcpoem.core.device.listener.FloatMenuKeyListener;
import com.baidu.bcpoem.core.device.biz.play.menu.FloatMenuController;
import com.baidu.bcpoem.core.device.biz.play.menu.FloatMenuPresenter;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.widget.VerticalTextView;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.packagesdk.R;

import java.util.Objects;

public class FloatMenuHorizontalDialog extends BaseDialog
    implements VideoQualityDialog.QualitySelectListener, View.OnClickListener {

  // 自定义服务按钮区域
  public View customServiceLayout;
  // 横屏模块布局
  public View moduleHorizontalLayout;
  // 云设备-功能菜单区域
  public View functionMenuBar;
  // 云设备-底部功能按钮区域
  public View bottomFunctionBar;
  // 画质设置
  public View qualityLayout;
  public View quality2Layout;
  public View exitGamePlayBar;
  public View exitGameHorizontal;
  public ImageView networkSpeedIcon;
  public TextView networkSpeedText;
  public TextView networkFpsText;
  public TextView qualityText;
  public TextView quality2Text;
  public TextView qualityTitleText;
  public TextView quality2TitleText;
  public View menuLayout;
  public ImageView taskIcon;
  public TextView taskText;
  public View homeLayout;
  public ImageView homeIcon;
  public TextView homeText;
  public View backLayout;
  public ImageView backIcon;
  public TextView backText;
  public TextView lineText;
  public View rootContainer;
  /**
   * Set from the "mountState" argument. The value 2 enables the quality, task, home and back
   * controls; any other value greys them out.
   */
  public Integer mountState;
  /**
   * Set in onAttach; inflateView returns without building anything while it is null.
   */
  public Context context;
  /**
   * Inflated without a parent, so it gets layout params only in setupContentRotation.
   */
  public View contentView;
  /**
   * Filled in by FloatMenuHorizontalDialog_ViewBinding from the fl_content id. It hosts
   * contentView and is the view that both animations move and scale.
   */
  @BindView(R.id.fl_content)
  public ViewGroup flContent;
  public RelativeLayout switchPadLayout;
  public VerticalTextView padNameView;
  public String padName;
  public String lineName;

  /** Network icons, decoded by the play screen the first time it shows them. */
  public Bitmap wifiBitmap1, wifiBitmap2, wifiBitmap3, flowBitmap1, flowBitmap2, flowBitmap3;
  public Bitmap padPrevIconBitmap;
  public Bitmap padNextIconBitmap;

  public Bitmap normalIconBitmap;
  public Bitmap pressedIconBitmap;
  public Bitmap disabledIconBitmap;
  public Bitmap dimmedIconBitmap;

  /**
   * Cast to FloatMenuController wherever it is used, so any other implementation throws
   * ClassCastException on first use.
   */
  public FloatMenuPresenter presenter;

  /**
   * Packs the values that inflateView reads back, so the key names must match there. A null
   * mountState is stored as 2, the value that leaves the controls enabled.
   */
  public Bundle createArguments(
      String padName,
      String padGrade,
      String lineName,
      Integer mountState,
      int isShareScreen,
      boolean pauseShare,
      int direction) {
    Bundle bundle = new Bundle();
    Rlog.d("enterDialog", "getArgumentsBundle");
    bundle.putInt("mountState", mountState == null ? 2 : mountState);
    bundle.putString("padName", padName);
    bundle.putInt("isShareScreen", isShareScreen);
    bundle.putBoolean("pauseShare", pauseShare);
    bundle.putInt("direction", direction);
    bundle.putString("padGrade", padGrade);
    bundle.putString("lineName", lineName);
    return bundle;
  }

  /**
   * Gives the content a fixed 558dp width and wrap-content height and rotates it by direction
   * degrees about its centre. It then makes the content flContent's only child; removeAllViews
   * keeps repeated calls from stacking copies.
   */
  public final void setupContentRotation(int direction) {
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(DpToPxUtil.dip2px(context, 558.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    contentView.setLayoutParams(layoutParams);
    contentView.setRotation(direction);

    flContent.removeAllViews();
    flContent.addView(contentView);
  }

  /**
   * Applies the same enabled state, colours and oval outline to both quality rows, so whichever of
   * qualityLayout and quality2Layout is visible matches. The disabled state uses the gray outline
   * and gray text on both title and value.
   */
  public final void setQualityEnabled(boolean enabled) {
    if (enabled) {
      qualityText.setEnabled(true);
      qualityTitleText.setTextColor(getResources().getColor(R.color.device_gray_title));
      qualityText.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));
      qualityText.setBackgroundResource(R.drawable.device_stroke_oval_theme);

      quality2Text.setEnabled(true);
      quality2TitleText.setTextColor(getResources().getColor(R.color.device_gray_title));
      quality2Text.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));
      quality2Text.setBackgroundResource(R.drawable.device_stroke_oval_theme);
    } else {
      qualityText.setEnabled(false);
      qualityTitleText.setTextColor(getResources().getColor(R.color.basic_color_83848f));
      qualityText.setTextColor(getResources().getColor(R.color.basic_color_83848f));
      qualityText.setBackgroundResource(R.drawable.device_stroke_oval_gray);

      quality2Text.setEnabled(false);
      quality2TitleText.setTextColor(getResources().getColor(R.color.basic_color_83848f));
      quality2Text.setTextColor(getResources().getColor(R.color.basic_color_83848f));
      quality2Text.setBackgroundResource(R.drawable.device_stroke_oval_gray);
    }
  }

  /**
   * setTaskEnabled, setHomeEnabled and setBackEnabled share one pattern: they toggle the clickable
   * layout and swap the icon and label colour between the white and gray variants. A disabled View
   * does not perform clicks from touches, so onClick is not reached for these while they are
   * greyed.
   */
  public final void setTaskEnabled(boolean enabled) {
    if (enabled) {
      menuLayout.setEnabled(true);
      taskIcon.setImageResource(R.drawable.device_menu_icon);
      taskText.setTextColor(getResources().getColor(R.color.base_white));
    } else {
      menuLayout.setEnabled(false);
      taskIcon.setImageResource(R.drawable.device_menu_icon_gray);
      taskText.setTextColor(getResources().getColor(R.color.basic_color_83848f));
    }
  }

  public final void setHomeEnabled(boolean enabled) {
    if (enabled) {
      homeLayout.setEnabled(true);
      homeIcon.setImageResource(R.drawable.device_home_icon);
      homeText.setTextColor(getResources().getColor(R.color.base_white));
    } else {
      homeLayout.setEnabled(false);
      homeIcon.setImageResource(R.drawable.device_home_icon_gray);
      homeText.setTextColor(getResources().getColor(R.color.basic_color_83848f));
    }
  }

  public final void setBackEnabled(boolean enabled) {
    if (enabled) {
      backLayout.setEnabled(true);
      backIcon.setImageResource(R.drawable.device_back_icon);
      backText.setTextColor(getResources().getColor(R.color.base_white));
    } else {
      backLayout.setEnabled(false);
      backIcon.setImageResource(R.drawable.device_back_icon_gray);
      backText.setTextColor(getResources().getColor(R.color.basic_color_83848f));
    }
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.device_play_float_menu_dxva_horizontal;
  }

  @Override
  public void initOrRestoreState(Bundle state) {}

  /**
   * Builds the menu. Most setup depends on the arguments; without them no visibility is set and
   * contentView is never added to flContent.
   */
  @Override
  public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    if (context == null) {
      return;
    }

    contentView =
        LayoutInflater.from(context).inflate(R.layout.device_layout_play_float_menu_dxva_horizontal, null);
    rootContainer = contentView.findViewById(R.id.rl_dialog_container);
    customServiceLayout = contentView.findViewById(R.id.ll_custom_service);
    moduleHorizontalLayout = contentView.findViewById(R.id.rl_module_horizontal);
    functionMenuBar = contentView.findViewById(R.id.ll_function_menu_bar);
    bottomFunctionBar = contentView.findViewById(R.id.ll_bottom_function_bar);
    exitGamePlayBar = contentView.findViewById(R.id.ll_exit_game_play_bar);
    exitGameHorizontal = contentView.findViewById(R.id.ll_exit_game_horizontal);
    networkSpeedIcon = contentView.findViewById(R.id.icon_network_speed_horizontal);
    networkSpeedText = contentView.findViewById(R.id.tv_network_speed_horizontal);
    networkFpsText = contentView.findViewById(R.id.tv_network_fps_horizontal);
    qualityText = contentView.findViewById(R.id.tv_quality_horizontal);
    qualityTitleText = contentView.findViewById(R.id.tv_quality_title_horizontal);
    menuLayout = contentView.findViewById(R.id.layout_menu_horizontal);
    taskIcon = contentView.findViewById(R.id.iv_float_menu_task_horizontal);
    taskText = contentView.findViewById(R.id.tv_float_menu_task_horizontal);
    homeLayout = contentView.findViewById(R.id.layout_home_horizontal);
    homeIcon = contentView.findViewById(R.id.iv_float_menu_home_horizontal);
    homeText = contentView.findViewById(R.id.tv_float_menu_home_horizontal);
    backLayout = contentView.findViewById(R.id.layout_back_horizontal);
    backIcon = contentView.findViewById(R.id.iv_float_menu_back_horizontal);
    backText = contentView.findViewById(R.id.tv_float_menu_back_horizontal);
    lineText = contentView.findViewById(R.id.tv_line);
    qualityLayout = contentView.findViewById(R.id.ll_quality_horizontal);
    quality2Layout = contentView.findViewById(R.id.ll_quality_horizontal_2);
    quality2Text = contentView.findViewById(R.id.tv_quality_horizontal_2);
    quality2TitleText = contentView.findViewById(R.id.tv_quality_title_horizontal_2);
    padNameView = contentView.findViewById(R.id.tv_current_pad_name);
    switchPadLayout = contentView.findViewById(R.id.ll_switch_pad);

    // Every clickable area, including the background outside the content, reports to this dialog's
    // onClick, which dispatches by view id.
    customServiceLayout.setOnClickListener(this);
    exitGameHorizontal.setOnClickListener(this);
    menuLayout.setOnClickListener(this);
    homeLayout.setOnClickListener(this);
    backLayout.setOnClickListener(this);
    rootContainer.setOnClickListener(this);
    lineText.setOnClickListener(this);

    contentView.findViewById(R.id.ll_exit_horizontal).setOnClickListener(this);
    // 画质设置
    contentView.findViewById(R.id.ll_quality_btn_horizontal).setOnClickListener(this);
    contentView.findViewById(R.id.ll_quality_btn_horizontal_2).setOnClickListener(this);
    // 专业模式
    contentView.findViewById(R.id.tv_mode_professional_horizontal).setOnClickListener(this);
    // 空白区域
    mRootView.findViewById(R.id.float_menu_dialog_bg).setOnClickListener(this);
    // 更多
    contentView.findViewById(R.id.ll_more_horizontal).setOnClickListener(this);
    // 切换设备
    contentView.findViewById(R.id.ll_current_pad_name).setOnClickListener(this);

    Bundle arguments = getArguments();
    if (null != arguments) {
      padName = arguments.getString("padName");
      lineName = arguments.getString("lineName");
      // getInt yields 0 when the key is missing, so mountState is non-null from here on, and a
      // missing key greys out the controls.
      mountState = arguments.getInt("mountState");
      arguments.getString("padGrade");
      int direction = arguments.getInt("direction");
      setupContentRotation(direction);
      // This layout always hides custom service and the exit-game bar and shows the first quality
      // row; the second row stays hidden.
      customServiceLayout.setVisibility(View.GONE);
      functionMenuBar.setVisibility(View.VISIBLE);
      moduleHorizontalLayout.setVisibility(View.VISIBLE);
      bottomFunctionBar.setVisibility(View.VISIBLE);
      exitGamePlayBar.setVisibility(View.GONE);
      qualityLayout.setVisibility(View.VISIBLE);
      quality2Layout.setVisibility(View.GONE);
      switchPadLayout.setVisibility(View.VISIBLE);
      if (mountState != null && mountState != 2) {
        setQualityEnabled(false);
        setTaskEnabled(false);
        setHomeEnabled(false);
        setBackEnabled(false);
      } else {
        setQualityEnabled(true);
        setTaskEnabled(true);
        setHomeEnabled(true);
        setBackEnabled(true);
      }

      String qualityString = "";
      // The quality label is set only when the controls are enabled; otherwise the text keeps what
      // the layout defines.
      if (mountState == null || mountState == 2) {
        // The level is stored per user, under the user id followed by "radioGroupChecked". User id
        // 42 reads "42radioGroupChecked", a missing id reads "0radioGroupChecked", and an absent
        // entry gives level 2.
        int result = (Integer) CCSPUtil.get(context, CCSPUtil.get(context, "userId", 0L) + "radioGroupChecked", 2);
        // Levels 0 to 3 each pick their own label, and any other stored value falls back to the
        // default label. The same text goes to both quality rows.
        switch (result) {
          case 0:
            qualityString = "\u9ad8\u6e05";
            break;

          case 1:
            qualityString = "\u666e\u901a";
            break;

          case 2:
            qualityString = "\u9ad8\u901f";
            break;

          case 3:
            qualityString = "\u6781\u901f";
            break;

          default:
            qualityString = "\u81ea\u52a8";
            break;
        }
        qualityText.setText(qualityString);
        quality2Text.setText(qualityString);
      }

      // The line is shown by the display name that LineSelectionCache returns for lineName, not by
      // the raw argument.
      lineText.setText(LineSelectionCache.getInstance().getDisplayName(lineName));
      padNameView.setText(padName);
    }

    // The entrance animation runs only while the activity is alive, because it reads screen size
    // from the activity.
    if (mActivity != null && LifeCycleChecker.isActivitySurvival(mActivity)) {
      float[] floatViewPositionArray = ((FloatMenuController) presenter).controlCallback.getFloatViewPosition();
      // Offsets are the float button's position minus the screen centre. With the button at (100,
      // 200) on a 1080 by 1920 screen, the content starts shifted by (-440, -760) at scale 0. It
      // moves to its laid-out position at full size over 300 ms.
      float transX = floatViewPositionArray[0] - (float) DisplayUtil.getScreenWidth(mActivity) / 2;
      float transY = floatViewPositionArray[1] - (float) DisplayUtil.getScreenHeight(mActivity) / 2;
      ObjectAnimator transYAnim = ObjectAnimator.ofFloat(flContent, "TranslationY", transY, 0);
      ObjectAnimator transXAnim = ObjectAnimator.ofFloat(flContent, "TranslationX", transX, 0);
      ObjectAnimator scaleY = ObjectAnimator.ofFloat(flContent, "scaleY", 0, 1);
      ObjectAnimator scaleX = ObjectAnimator.ofFloat(flContent, "scaleX", 0, 1);
      AnimatorSet animSet = new AnimatorSet();
      animSet.playTogether(transXAnim, transYAnim, scaleY, scaleX);
      animSet.setDuration(300);
      animSet.start();
    }
  }

  @Override
  public void initBefore() {
    // Runs before the content is set, as requestWindowFeature requires. The transparent background
    // leaves only the layout's own drawing visible.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = getDialog().getWindow();
    if (null != window) {
      window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    // The context must be an Activity or this cast throws; mActivity supplies screen size and
    // window metrics.
    mActivity = (Activity) context;
  }

  @Override
  public void onClick(View v) {
    // Clicks flagged by ClickUtil.isFastDoubleClick(100) are ignored, as are all clicks made
    // before a presenter is set.
    if (ClickUtil.isFastDoubleClick(100)) {
      return;
    }
    if (null == presenter) {
      return;
    }
    int id = v.getId();
    // Each id maps to one presenter or control-callback action. The two exit ids share one
    // handler, as do the two quality buttons. Recent tasks first closes the menu through
    // menuHelper.
    if (id == R.id.ll_custom_service) {
      // 客服
      Objects.requireNonNull((FloatMenuController) presenter);
    } else if (id == R.id.ll_exit_horizontal || id == R.id.ll_exit_game_horizontal) {
      // 退出
      ((FloatMenuController) presenter).controlCallback.onClickExitControl();
    } else if (id == R.id.ll_quality_btn_horizontal || id == R.id.ll_quality_btn_horizontal_2) {
      // 画质
      ((FloatMenuController) presenter).onClickQuality();
    } else if (id == R.id.tv_mode_professional_horizontal) {
      // 专业模式
      ((FloatMenuController) presenter).onClickProfessionalMode();
    } else if (id == R.id.ll_more_horizontal) {
      // 更多
      ((FloatMenuController) presenter).onClickMore();
    } else if (id == R.id.layout_menu_horizontal) {
      // 最近任务
      ((FloatMenuController) presenter).menuHelper.closeMenu();
      ((FloatMenuController) presenter).controlCallback.onDialogClickRecentTasks();
    } else if (id == R.id.layout_home_horizontal) {
      // 主页
      ((FloatMenuController) presenter).onClickHome();
    } else if (id == R.id.layout_back_horizontal) {
      // 返回
      ((FloatMenuController) presenter).controlCallback.onDialogClickBack();
    } else if (id == R.id.float_menu_dialog_bg) {
      // A tap on the background outside the menu content closes it with the reverse animation
      // instead of an immediate dismiss.
      dismissWithAnimation();
    } else if (id == R.id.tv_line) {
      // 线路选择
      ((FloatMenuController) presenter).controlCallback.onClickShowPadLine();
    } else if (id == R.id.ll_current_pad_name) {
      // 切换设备
      ((FloatMenuController) presenter).controlCallback.onClickSwitchPad();
    }
  }

  /**
   * Quality changes reported by VideoQualityDialog have no effect on this dialog.
   */
  @Override
  public void onQualityChanged(int qualityLevel) {}

  /**
   * Sizes the window to the full display metrics taken from the activity. With no activity, the
   * metrics keep their default values when passed to setLayout.
   */
  @Override
  public void setWindow() {
    DisplayMetrics dm = new DisplayMetrics();
    if (null != mActivity) {
      mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }
    if (getDialog() == null || getDialog().getWindow() == null) {
      return;
    }
    getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
  }

  /**
   * Configures the dialog when its inflater is requested. Outside touches and the cancel path
   * cannot close it, and key events go to a FloatMenuKeyListener that holds this dialog.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    getDialog().setCanceledOnTouchOutside(false);
    getDialog().setCancelable(false);
    getDialog().setOnKeyListener(new FloatMenuKeyListener(this));
    return inflater;
  }

  /**
   * Only notifies the presenter; with no presenter the dismissal goes unreported.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    if (null != presenter) {
      ((FloatMenuController) presenter).onMenuDismiss();
    }
  }

  /**
   * Reverses the entrance animation over 300 ms, moving from the current translation and scale to
   * the float button's offset and zero scale. It reads that position through the presenter, so a
   * FloatMenuController must be set.
   */
  public void dismissWithAnimation() {
    float[] floatViewPositionArray = ((FloatMenuController) presenter).controlCallback.getFloatViewPosition();
    float transX = floatViewPositionArray[0] - (float) DisplayUtil.getScreenWidth(mActivity) / 2;
    float transY = floatViewPositionArray[1] - (float) DisplayUtil.getScreenHeight(mActivity) / 2;
    ObjectAnimator transYAnim = ObjectAnimator.ofFloat(flContent, "TranslationY", transY);
    ObjectAnimator transXAnim = ObjectAnimator.ofFloat(flContent, "TranslationX", transX);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(flContent, "scaleY", 0);
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(flContent, "scaleX", 0);
    AnimatorSet animSet = new AnimatorSet();
    animSet.playTogether(transXAnim, transYAnim, scaleY, scaleX);
    animSet.setDuration(300);
    animSet.addListener(
        new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {}

          @Override
          public void onAnimationEnd(Animator animation) {
            // dismiss runs only when the animation ends, so the content has already shrunk away; a
            // cancelled animation leaves the dialog open.
            dismiss();
          }

          @Override
          public void onAnimationCancel(Animator animation) {}

          @Override
          public void onAnimationRepeat(Animator animation) {}
        });
    animSet.start();
  }
}
