/*
 * Dialog that lists network lines in a vertical RecyclerView and reports the chosen one. showLines
 * stores the list and the starting index and then shows the dialog. onStart builds a fresh
 * SwitchLineAdapter from that state each time the dialog starts. Ok and cancel both dismiss first
 * and then notify lineSelectListener or cancelListener. The dialog cannot be cancelled by back or
 * outside taps.
 */
package com.baidu.bcpoem.core.device.dialog;

import com.baidu.bcpoem.core.device.listener.SwitchLineItemListener;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.core.device.adapter.SwitchLineAdapter;
import com.baidu.bcpoem.core.device.bean.SwitchLineBean;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

import java.util.List;

/**
 * 切换线路弹窗
 */
public class SwitchLineDialog extends BaseDialog {
  /**
   * 线路数据
   */
  public List<SwitchLineBean> lines;

  /**
   * 当前选中的线路
   */
  public int selectedIndex;
  @BindView(R.id.rv_switch_line)
  public RecyclerView recyclerView;

  /**
   * Lines must be non-null; an empty list returns without showing anything. Otherwise the dialog
   * is shown under the tag PaySelection.
   */
  public void showLines(FragmentManager manager, List<SwitchLineBean> lines, int selectedIndex){
    if (lines.size() == 0){
      return;
    }
    this.lines = lines;
    this.selectedIndex = selectedIndex;
    super.show(manager, "PaySelection");
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.device_dialog_switch_line;
  }

  @Override
  public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Non-cancelable, so leaving the dialog goes through the cancel button and its listener.
    setCancelable(false);
  }

  @Override
  public void initBefore() {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (getDialog().getWindow() != null) {
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
      // Only the width is changed to wrap content; the other window attributes are kept as they
      // are.
      params.width = WindowManager.LayoutParams.WRAP_CONTENT;
      getDialog().getWindow().setAttributes(params);
    }
  }

  @Override
  public void initOrRestoreState(Bundle savedInstanceState) {

  }

  @Override
  public void onStart() {
    super.onStart();
    SwitchLineAdapter adapter = new SwitchLineAdapter(getContext(), lines);
    adapter.selectedIndex = selectedIndex;
    // SwitchLineItemListener receives both this dialog and the adapter built here.
    adapter.lineListener = new SwitchLineItemListener(this,adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    recyclerView.setAdapter(adapter);
  }

  @OnClick({R.id.cancel, R.id.ok})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.cancel:
        // Fast repeat taps are dropped before anything is dismissed or reported.
        if (ClickUtil.isFastDoubleClick()) {
          return;
        }
        if (getDialog() != null) {
          getDialog().dismiss();
        }
        if (null != cancelListener) {
          cancelListener.onCancelClicked();
        }
        break;
      case R.id.ok:
        if (ClickUtil.isFastDoubleClick()) {
          return;
        }
        if (getDialog() != null) {
          getDialog().dismiss();
        }
        // The bounds check keeps an out-of-range selectedIndex from throwing; for example, with 3
        // lines and index 3 the dialog dismisses without reporting a line.
        if (null != lineSelectListener && selectedIndex < lines.size()) {
          lineSelectListener.onLineSelected(lines.get(selectedIndex));
        }
        break;
    }
  }

  public OnLineSelectListener lineSelectListener;
  public interface OnLineSelectListener{
    void onLineSelected(SwitchLineBean line);
  }

  public OnSwitchLineCancelListener cancelListener;

  public interface OnSwitchLineCancelListener{
    void onCancelClicked();
  }

}
