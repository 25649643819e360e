/*
 * Binds SwitchLineDialog's RecyclerView by id and routes clicks on the cancel and ok views to
 * onViewClicked through debounced listeners. unbind clears the RecyclerView field on the dialog,
 * detaches both listeners and throws if the binding was already cleared.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class SwitchLineDialog_ViewBinding implements Unbinder {
  public SwitchLineDialog target;

  public View viewCancel;

  public View viewOk;

  public SwitchLineDialog_ViewBinding(final SwitchLineDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_switch_line, "field 'recyclerView'", RecyclerView.class);
    // Cancel and ok have no dialog field; each view is kept here only so unbind can remove its
    // listener. A missing id throws while binding.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchLineDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
