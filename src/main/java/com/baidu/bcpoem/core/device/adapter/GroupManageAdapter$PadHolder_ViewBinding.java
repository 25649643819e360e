/*
 * Looks up the pad row's views by id and type, assigns them to the pad holder's fields, and nulls
 * those fields on unbind. Because every lookup is required, the row layout must contain each id,
 * including one that is never stored. A second unbind throws because the holder reference is
 * cleared first.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GroupManageAdapter$PadHolder_ViewBinding implements Unbinder {
  public GroupManageAdapter.PadHolder holder;

  @UiThread
  public GroupManageAdapter$PadHolder_ViewBinding(GroupManageAdapter.PadHolder holder,
      View source) {
    this.holder = holder;

    holder.tvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    holder.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", SimpleDraweeView.class);
    // fl_select must exist in the layout but is held only in a local variable. It has no holder
    // field, so unbind has nothing to clear for it.
    FrameLayout flSelect = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'flSelect'", FrameLayout.class);
    holder.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManageAdapter.PadHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the holder before its fields is what makes a repeated unbind hit the exception
    // above.
    this.holder = null;

    holder.tvPadName = null;
    holder.tvTime = null;
    holder.cbSelect = null;
    holder.ivVip = null;
    holder.ivDivider = null;
  }
}
