/*
 * Butter Knife binding for PadListDialog: it looks up the background, quick-switch and group-name
 * views and gives each one a debouncing click listener that calls target.onViewClicked. unbind
 * detaches the three listeners and drops every reference, and a second call throws.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PadListDialog_ViewBinding implements Unbinder {
  public PadListDialog target;

  public View bgView;

  public View quickSwitchView;

  public View groupNameView;

  public PadListDialog_ViewBinding(PadListDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the string names the bound method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.padlist_bg_view, "method 'onViewClicked'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device_quick_switch, "method 'onViewClicked'");
    quickSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_name, "method 'onViewClicked'");
    groupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against unbinding twice, since the view fields below are already null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    bgView.setOnClickListener(null);
    bgView = null;
    quickSwitchView.setOnClickListener(null);
    quickSwitchView = null;
    groupNameView.setOnClickListener(null);
    groupNameView = null;
  }
}
