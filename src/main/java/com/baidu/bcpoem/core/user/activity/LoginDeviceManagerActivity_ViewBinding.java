/*
 * Binds LoginDeviceManagerActivity's list, loading indicator, empty-state container and its two
 * text views from the source view; there are no click bindings. A missing id or wrong view type
 * makes the constructor throw. unbind nulls the same five fields and fails if called twice.
 */
package com.baidu.bcpoem.core.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.packagesdk.R;

public class LoginDeviceManagerActivity_ViewBinding implements Unbinder {
  public LoginDeviceManagerActivity target;

  public LoginDeviceManagerActivity_ViewBinding(LoginDeviceManagerActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.base_load_gif_view, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvFailTip = Utils.findRequiredViewAsType(source, R.id.tv_fail_tip, "field 'tvFailTip'", TextView.class);
  }

  /**
   * The target is cleared first, so a second call throws instead of nulling the fields again.
   */
  @Override
  public void unbind() {
    LoginDeviceManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.avLoading = null;
    target.llNoData = null;
    target.tvTip = null;
    target.tvFailTip = null;
  }
}
