/*
 * Fills the seven view fields of a group header holder from its inflated header view, and nulls
 * them again on unbind. Each view is found by resource id and cast to the field's type. A missing
 * or mismatched view throws with a message naming the field, so the layout and holder must stay in
 * step.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class GroupManageAdapter$GroupBeanHolder_ViewBinding implements Unbinder {
  private GroupManageAdapter.GroupBeanHolder target;

  /**
   * Runs from the holder's constructor through ButterKnife, so every field is set before the
   * adapter first touches the holder.
   */
  public GroupManageAdapter$GroupBeanHolder_ViewBinding(GroupManageAdapter.GroupBeanHolder target, View source) {
    this.target = target;

    target.mRlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'mRlGroup'", RelativeLayout.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_group_pad_num, "field 'tvCount'", TextView.class);
    target.tvMoreGroup = Utils.findRequiredViewAsType(source, R.id.tv_more_group, "field 'tvMoreGroup'", TextView.class);
    target.rlOptGroup = Utils.findRequiredViewAsType(source, R.id.rl_opt_group, "field 'rlOptGroup'", RelativeLayout.class);
    target.ivDeleteGroup = Utils.findRequiredViewAsType(source, R.id.iv_delete_group, "field 'ivDeleteGroup'", ImageView.class);
    target.ivChangeGroup = Utils.findRequiredViewAsType(source, R.id.iv_change_group, "field 'ivChangeGroup'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupManageAdapter.GroupBeanHolder target = this.target;
    // Clearing works once per binding. After this, target is null and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlGroup = null;
    target.tvGroupName = null;
    target.tvCount = null;
    target.tvMoreGroup = null;
    target.rlOptGroup = null;
    target.ivDeleteGroup = null;
    target.ivChangeGroup = null;
  }
}
