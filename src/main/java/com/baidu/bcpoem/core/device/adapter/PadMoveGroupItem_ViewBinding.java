/*
 * Attaches the five views of a group row to a PadMoveGroupItem and detaches them again. The
 * constructor looks up each id under source and stores it on the item, cast to the expected widget
 * type. unbind clears both its own reference and the item's fields, and it may be called only
 * once.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PadMoveGroupItem_ViewBinding implements Unbinder {
  public PadMoveGroupItem target;

  public PadMoveGroupItem_ViewBinding(PadMoveGroupItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type, so a layout without
    // any of these views fails here rather than later in bindData.
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.mTvGroupPadNum = Utils.findRequiredViewAsType(source, R.id.tv_group_pad_num, "field 'mTvGroupPadNum'", TextView.class);
    target.mTvMoreGroup = Utils.findRequiredViewAsType(source, R.id.tv_more_group, "field 'mTvMoreGroup'", TextView.class);
    target.mRlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'mRlGroup'", RelativeLayout.class);
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PadMoveGroupItem target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGroupName = null;
    target.mTvGroupPadNum = null;
    target.mTvMoreGroup = null;
    target.mRlGroup = null;
    target.mCbSelect = null;
  }
}
