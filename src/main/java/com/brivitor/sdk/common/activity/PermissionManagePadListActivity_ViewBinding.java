/*
 * Connects the activity's annotated fields and click handler to views found by id in the source
 * view. The constructor assigns the five view fields and routes clicks on the master switch and
 * back views to onViewClicked through debouncing listeners. unbind undoes all of this and can run
 * once.
 */
package com.brivitor.sdk.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class PermissionManagePadListActivity_ViewBinding implements Unbinder {
  private PermissionManagePadListActivity target;

  /**
   * Kept so unbind can remove the click listener later; viewBack serves the same purpose.
   */
  private View viewAllSwitch;

  private View viewBack;

  public PermissionManagePadListActivity_ViewBinding(
          final PermissionManagePadListActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field or method in the error raised when a required view is
    // absent or of another type.
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.rlv_device_list,
            "field 'deviceList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_switch, "field 'ivAllSwitch' and method"
            + " 'onViewClicked'");
    target.ivAllSwitch = Utils.castView(view, R.id.iv_all_switch, "field 'ivAllSwitch'",
            ImageView.class);
    viewAllSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_diver, "field 'ivDivider'",
            ImageView.class);
    target.tvAllowPermission = Utils.findRequiredViewAsType(source, R.id.tv_allow_permission,
            "field 'tvAllowPermission'", TextView.class);
    target.rlListEmpty = Utils.findRequiredViewAsType(source, R.id.rl_list_empty,
            "field 'rlListEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionManagePadListActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceList = null;
    target.ivAllSwitch = null;
    target.ivDivider = null;
    target.tvAllowPermission = null;
    target.rlListEmpty = null;

    // The listeners capture target, so removing them keeps the views from holding the activity
    // after unbinding.
    viewAllSwitch.setOnClickListener(null);
    viewAllSwitch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
