/*
 * Fills the three view fields of DevListAdapter.DevItemViewHolder from a row view and nulls them
 * again in unbind; ButterKnife.bind in the holder's constructor creates it.
 */
package com.brivitor.sdk.basic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class DevListAdapter$DevItemViewHolder_ViewBinding implements Unbinder {
  private DevListAdapter.DevItemViewHolder target;

  public DevListAdapter$DevItemViewHolder_ViewBinding(DevListAdapter.DevItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type; the
    // quoted field name is used in that error message.
    target.mIConDeviceLevel = Utils.findRequiredViewAsType(source, R.id.icon_device_level, "field 'mIConDeviceLevel'", ImageView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_device_left_time, "field 'mTvDeviceLeftTime'", TextView.class);
  }

  @Override
  public void unbind() {
    DevListAdapter.DevItemViewHolder target = this.target;
    // Unbinding a second time throws rather than passing silently. The target reference is dropped
    // before the fields are nulled, so neither this binding nor the holder keeps the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIConDeviceLevel = null;
    target.mTvDeviceName = null;
    target.mTvDeviceLeftTime = null;
  }
}
