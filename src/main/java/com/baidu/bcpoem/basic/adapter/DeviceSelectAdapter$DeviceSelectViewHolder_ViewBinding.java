/*
 * Connects a DeviceSelectViewHolder to its level icon, name text and selection mark by looking up
 * each one by id in the row view, casting it and storing it on the holder. ButterKnife throws if a
 * required view is missing or has another type. unbind nulls the three fields after clearing
 * target, so calling it twice throws.
 */
package com.baidu.bcpoem.basic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * DeviceSelectAdapter 控件绑定
 */
public class DeviceSelectAdapter$DeviceSelectViewHolder_ViewBinding implements Unbinder {
  private DeviceSelectAdapter.DeviceSelectViewHolder target;

  public DeviceSelectAdapter$DeviceSelectViewHolder_ViewBinding(
      DeviceSelectAdapter.DeviceSelectViewHolder target, View source) {
    this.target = target;

    target.mIvDeviceLevel = Utils.findRequiredViewAsType(source, R.id.iv_device_level, "field 'mIvDeviceLevel'", SimpleDraweeView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mIvDeviceSelect = Utils.findRequiredViewAsType(source, R.id.iv_device_select, "field 'mIvDeviceSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceSelectAdapter.DeviceSelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDeviceLevel = null;
    target.mTvDeviceName = null;
    target.mIvDeviceSelect = null;
  }
}
