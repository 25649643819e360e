/*
 * Bottom dialog that asks whether to turn Root permission on or off for the cloud phone, choosing
 * every label from rootStatus. The host sets rootStatus and callback before showing. initBefore
 * sizes the window, and initOrRestoreState may reload rootStatus from saved state. inflateView
 * then wires both buttons and fills the texts, so the texts reflect whatever rootStatus holds at
 * that point.
 */
package com.baidu.bcpoem.core.device.dialog;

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

import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

/**
 * 开通或关闭Root 操作弹窗
 */
public class RootDialog extends BaseDialog {
  /**
   * Root 状态，为 1 时提示关闭，否则提示开启
   */
  public int rootStatus;
  @BindView(R.id.title_content)
  public TextView titleContent;
  @BindView(R.id.msg_content)
  public TextView msgContent;
  @BindView(R.id.cancel)
  public TextView cancelView;
  @BindView(R.id.ok)
  public TextView okView;

  @Override
  public int getContentLayoutId() {
    return R.layout.device_dialog_root;
  }

  @Override
  public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    setCancelable(true);
    // Confirm hands control to the caller's callback and only then closes the dialog.
    okView.setOnClickListener(new OnNotDoubleClickListener() {
      @Override
      public void onNotDoubleClick(View view) {
        if (null != callback) {
          callback.onConfirm();
          dismiss();
        }
      }
    });
    cancelView.setOnClickListener(new OnNotDoubleClickListener() {
      @Override
      public void onNotDoubleClick(View view) {
        dismiss();
      }
    });
    // Example: rootStatus 1 gives the closing wording in the title, the message and the button; 0
    // or any other value gives the opening wording.
    titleContent.setText(rootStatus == 1 ? "关闭Root权限" : "开启Root权限");
    msgContent.setText(String.format("%s云手机Root权限需要重启云手机才能生效，是否立刻重启修改", rootStatus==1 ? "关闭" : "开启"));
    okView.setText(rootStatus ==1 ? "关闭Root权限" : "开启Root权限");
  }

  @Override
  public void initBefore() {
    if (null != getDialog()){
      getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
      Window window = getDialog().getWindow();
      // getActivity is checked too, so the window is left unstyled when the dialog has no
      // activity.
      if (null != window && null != getActivity()){
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
      }
    }
  }

  @Override
  public void initOrRestoreState(Bundle savedInstanceState) {
    // Only a re-created dialog gets a bundle here; on first show rootStatus keeps the value set by
    // the host.
    if (null != savedInstanceState){
      rootStatus = savedInstanceState.getInt("rootStatus");
    }
  }

  public OnRootConfirmListener callback;

  public interface OnRootConfirmListener{
    void onConfirm();
  }

}
