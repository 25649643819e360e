/*
 * Fills the device list row holder's name and status text views from its item view, and nulls them
 * again in unbind, which may run only once.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class PlayerDeviceListAdapter$DevListViewHolder_ViewBinding implements Unbinder {
  private PlayerDeviceListAdapter.DevListViewHolder target;

  public PlayerDeviceListAdapter$DevListViewHolder_ViewBinding(PlayerDeviceListAdapter.DevListViewHolder target,
      View source) {
    this.target = target;

    // Both ids are required: a missing view or a view of another type stops binding with an error
    // naming the field.
    target.tvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
    target.tvPadStatus = Utils.findRequiredViewAsType(source, R.id.tv_pad_status, "field 'tvPadStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerDeviceListAdapter.DevListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.tvPadName = null;
    target.tvPadStatus = null;
  }
}
