/*
 * Fills the seven view fields of a group header holder from an inflated header view, and nulls
 * them on unbind. Each lookup requires the view to exist with the stated type, so a header layout
 * missing any of these ids fails when the holder is created, not when a field is first used. The
 * holder reference is cleared before the fields, so unbind works once and a repeat call throws.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class GroupManageAdapter$GroupBeanHolder_ViewBinding implements Unbinder {
  public GroupManageAdapter.GroupBeanHolder holder;

  @UiThread
  public GroupManageAdapter$GroupBeanHolder_ViewBinding(GroupManageAdapter.GroupBeanHolder holder,
      View source) {
    this.holder = holder;

    // mRlGroup is the header container. The adapter sets its selected state to match whether the
    // group is expanded.
    holder.mRlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'mRlGroup'", RelativeLayout.class);
    holder.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    holder.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_group_pad_num, "field 'tvCount'", TextView.class);
    holder.tvMoreGroup = Utils.findRequiredViewAsType(source, R.id.tv_more_group, "field 'tvMoreGroup'", TextView.class);
    // rlOptGroup wraps the change and delete icons. The adapter hides the whole container to
    // remove both icons at once.
    holder.rlOptGroup = Utils.findRequiredViewAsType(source, R.id.rl_opt_group, "field 'rlOptGroup'", RelativeLayout.class);
    holder.ivDeleteGroup = Utils.findRequiredViewAsType(source, R.id.iv_delete_group, "field 'ivDeleteGroup'", ImageView.class);
    holder.ivChangeGroup = Utils.findRequiredViewAsType(source, R.id.iv_change_group, "field 'ivChangeGroup'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManageAdapter.GroupBeanHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first means a second unbind throws here rather than nulling fields of a holder
    // that is already released.
    this.holder = null;

    holder.mRlGroup = null;
    holder.tvGroupName = null;
    holder.tvCount = null;
    holder.tvMoreGroup = null;
    holder.rlOptGroup = null;
    holder.ivDeleteGroup = null;
    holder.ivChangeGroup = null;
  }
}
