/*
 * Shows a centred, non-cancelable confirmation dialog before entering a cloud device, with the
 * device name appended to a prompt and a checkbox row that toggles when tapped. initContentView
 * reads the optional "padName" argument and sends the row, confirm and cancel taps to onClick.
 * Confirming runs the caller's ConfirmCallback, saves the "dialogplay" flag when the box is
 * checked, then dismisses. Cancelling only dismisses.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.baidu.bcpoem.base.uibase.AbstractDialogFragment;
import com.baidu.bcpoem.base.utils.ClickChecker;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.packagesdk.R;

public class EnterPadDialog extends AbstractDialogFragment implements View.OnClickListener {

  public CheckBox checkBox;
  public EnterPadDialog.ConfirmCallback confirmCallback;

  public void showEnterPad(FragmentManager fragmentManager) {
    super.show(fragmentManager, "enterPad");
  }

  @Override
  public int contentLayoutId() {
    return R.layout.device_dialog_enter_pad;
  }

  @Override
  public void initContentView(View contentView) {
    if (null == contentView) {
      return;
    }
    checkBox = contentView.findViewById(R.id.check_box);
    contentView.findViewById(R.id.check_show_bar).setOnClickListener(this);
    contentView.findViewById(R.id.btnConfirm).setOnClickListener(this);
    contentView.findViewById(R.id.btnCancel).setOnClickListener(this);

    Bundle arguments = getArguments();
    // With no "padName" argument the prompt shows only the string resource, with nothing appended.
    String padName = "";
    if (arguments != null && arguments.containsKey("padName")) {
      padName = arguments.getString("padName");
    }

    TextView textView = contentView.findViewById(R.id.tv_enter_pad_tips);
    textView.setText(String.format("%s%s", getString(R.string.device_control_pad_now), padName));
  }

  @Override
  public void onClick(View v) {

    int id = v.getId();

    // Clicks that ClickChecker rejects are ignored before any branch runs, and repeated confirm
    // taps are among them.
    if (ClickChecker.instance().tooFast(v)) {
      return;
    }

    if (id == R.id.check_show_bar) {
      // 切换勾选状态
      if (null == checkBox) {
        return;
      }
      if (checkBox.isChecked()) {
        checkBox.setChecked(false);
      } else {
        checkBox.setChecked(true);
      }
    } else if (id == R.id.btnConfirm) {
      // 确认
      if (null != confirmCallback) {
        confirmCallback.onConfirm();
      }
      // The flag is written only on confirm; cancelling leaves it unchanged even when the box is
      // checked.
      if (null != checkBox && checkBox.isChecked()) {
        // 选中则持久化
        CCSPUtil.put(SingletonHolder.application, "dialogplay", true);
      }
      if (getDialog() != null) {
        getDialog().dismiss();
        // The callback is cleared after dismissing, so a later confirm on this instance does
        // nothing until a new callback is set.
        confirmCallback = null;
      }
    } else if (id == R.id.btnCancel) {
      if (getDialog() != null) {
        getDialog().dismiss();
      }
    }
  }

  @Override
  public int gravity() {
    return Gravity.CENTER;
  }

  @Override
  public boolean cancelable() {
    return false;
  }

  /**
   * Uses 300dp, capped at 85% of the screen width. On a 720px-wide screen at density 3, 300dp is
   * 900px, and 900/720 = 1.25 > 0.85, so the width is 612px. At density 2 it is 600px, and 600/720
   * ≈ 0.83, so 600px is kept. Returns 0 when the dialog has no activity.
   */
  @Override
  public int width() {
    if (getActivity() == null) {
      return 0;
    }
    int screenWidth = DisplayUtil.getScreenWidth(getActivity());
    int dialogWidth = DisplayUtil.dip2px(getActivity(), 300);
    float proportion = dialogWidth * 1f / screenWidth;
    if (proportion > 0.85f) {
      return (int) (screenWidth * 0.85f);
    } else {
      return dialogWidth;
    }
  }

  @Override
  public int height() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  public interface ConfirmCallback {
    void onConfirm();
  }
}
