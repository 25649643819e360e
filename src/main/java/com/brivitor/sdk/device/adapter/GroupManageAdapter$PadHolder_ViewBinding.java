/*
 * Fills the six view fields of a pad row holder from its inflated row view, and nulls them again
 * on unbind. Each lookup is by resource id and throws, naming the field, if the row layout lacks
 * that view or it has another type.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class GroupManageAdapter$PadHolder_ViewBinding implements Unbinder {
  private GroupManageAdapter.PadHolder target;

  /**
   * All fields, including the select box the adapter wires listeners to, are set here before the
   * holder is returned.
   */
  public GroupManageAdapter$PadHolder_ViewBinding(GroupManageAdapter.PadHolder target, View source) {
    this.target = target;

    target.tvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.flSelect = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'flSelect'", FrameLayout.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupManageAdapter.PadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of clearing twice.
    this.target = null;

    target.tvPadName = null;
    target.tvTime = null;
    target.cbSelect = null;
    target.ivVip = null;
    target.flSelect = null;
    target.ivDivider = null;
  }
}
