/*
 * Binds five view fields of a PadMoveGroupItem (group name, pad count, more-group text, group
 * layout and select checkbox) to views found by id under a source view, and clears them in unbind.
 * The constructor looks up each view and casts it to its widget type. unbind works once: it drops
 * the stored target first, so a second call throws.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class PadMoveGroupItem_ViewBinding implements Unbinder {
  private PadMoveGroupItem target;

  public PadMoveGroupItem_ViewBinding(PadMoveGroupItem target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout lacks that id or the view is
    // of another type, so the source layout must hold all five ids.
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.mTvGroupPadNum = Utils.findRequiredViewAsType(source, R.id.tv_group_pad_num, "field 'mTvGroupPadNum'", TextView.class);
    target.mTvMoreGroup = Utils.findRequiredViewAsType(source, R.id.tv_more_group, "field 'mTvMoreGroup'", TextView.class);
    target.mRlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'mRlGroup'", RelativeLayout.class);
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PadMoveGroupItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes any later unbind call fail the null
    // check above.
    this.target = null;

    target.mTvGroupName = null;
    target.mTvGroupPadNum = null;
    target.mTvMoreGroup = null;
    target.mRlGroup = null;
    target.mCbSelect = null;
  }
}
