/*
 * Attaches the name and status text views of a device list row to its DevListViewHolder, and
 * clears them on unbind. Each lookup throws if the id is absent or the view has the wrong type. A
 * second unbind throws IllegalStateException.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PlayerDeviceListAdapter$DevListViewHolder_ViewBinding implements Unbinder {
  public PlayerDeviceListAdapter.DevListViewHolder target;

  public PlayerDeviceListAdapter$DevListViewHolder_ViewBinding(PlayerDeviceListAdapter.DevListViewHolder target,
      View source) {
    this.target = target;

    target.tvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
    // tvPadStatus holds the status tag that PlayerDeviceListAdapter shows, restyles or hides on
    // each bind.
    target.tvPadStatus = Utils.findRequiredViewAsType(source, R.id.tv_pad_status, "field 'tvPadStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerDeviceListAdapter.DevListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPadName = null;
    target.tvPadStatus = null;
  }
}
