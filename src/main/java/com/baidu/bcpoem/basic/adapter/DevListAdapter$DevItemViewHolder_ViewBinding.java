/*
 * Connects a DevItemViewHolder to the three views in its row layout, and later disconnects them.
 * The constructor looks up each view by id under source, casts it to the field's type and stores
 * it on the holder. ButterKnife throws if a required view is missing or has another type. unbind
 * nulls those fields and may run only once per binding.
 */
package com.baidu.bcpoem.basic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * DevListAdapter 控件绑定
 */
public class DevListAdapter$DevItemViewHolder_ViewBinding implements Unbinder {
  private DevListAdapter.DevItemViewHolder target;

  public DevListAdapter$DevItemViewHolder_ViewBinding(DevListAdapter.DevItemViewHolder target,
      View source) {
    this.target = target;

    target.mIConDeviceLevel = Utils.findRequiredViewAsType(source, R.id.icon_device_level, "field 'mIConDeviceLevel'", SimpleDraweeView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_device_left_time, "field 'mTvDeviceLeftTime'", TextView.class);
  }

  @Override
  public void unbind() {
    DevListAdapter.DevItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the exception above.
    this.target = null;

    target.mIConDeviceLevel = null;
    target.mTvDeviceName = null;
    target.mTvDeviceLeftTime = null;
  }
}
