/*
 * Bottom dialog offering screen-share actions, where the close-share option is shown only while
 * shareScreen is non-zero. The value arrives through setArguments, which copies it out of the
 * bundle at once, so it is set before any views exist. onAttach stores the context that
 * inflateView and initBefore rely on. Clicks from the three bound views land in onViewClicked,
 * where the close icon dismisses the dialog.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

/**
 * 投屏操作选择框
 */
public class ScreenShareDialog extends BaseDialog {

  @BindView(R.id.tv_close_screen_share)
  public TextView tvCloseScreenShare;
  /**
   * Set in onAttach; inflateView skips its visibility setup while this is null.
   */
  public Context context;
  public int shareScreen;

  @Override
  public int getContentLayoutId() {
    return R.layout.device_dialog_screen_share;
  }

  @Override
  public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (context == null) {
      return;
    }
    // Example: isShareScreen 0 hides the close-share row; 1 or any other value shows it.
    if (shareScreen == 0) {
      tvCloseScreenShare.setVisibility(View.GONE);
    } else {
      tvCloseScreenShare.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void initOrRestoreState(Bundle savedInstanceState) {
    // Reads the key isShareScreen; a missing key yields 0 from Bundle.getInt, which hides the
    // close-share option.
    shareScreen = savedInstanceState.getInt("isShareScreen");
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void initBefore() {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = getDialog().getWindow();
    if (window != null) {
      // The colour resource is resolved through the context captured in onAttach.
      window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.device_dialog_bg)));
    }
  }

  @Override
  public void setArguments(Bundle bundle) {
    // A failure inside the framework's setArguments is only logged, and the bundle is still
    // applied below.
    try {
      super.setArguments(bundle);
    } catch (Exception e) {
      SystemPrintUtil.out(e.getMessage());
    }
    if (null != bundle) {
      // Applies the arguments at once instead of waiting for a restore, so shareScreen is known
      // before inflateView runs.
      initOrRestoreState(bundle);
    }
  }

  @OnClick({R.id.icon_close, R.id.tv_screen_share, R.id.tv_close_screen_share})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.icon_close:
        dismiss();
        break;
      case R.id.tv_screen_share:
        break;
      case R.id.tv_close_screen_share:
        break;
    }
  }

  @Override
  public void setWindow() {
    //动画+背景透明
    if (getDialog() == null) return;
    if (getDialog().getWindow() == null) return;
    Window window = getDialog().getWindow();
    if (window == null) return;
    WindowManager.LayoutParams params = window.getAttributes();
    // Pins the dialog full-width to the bottom edge with a transparent background and the bottom
    // slide animation style.
    params.gravity = Gravity.BOTTOM;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
    setCancelable(true);
  }



}
