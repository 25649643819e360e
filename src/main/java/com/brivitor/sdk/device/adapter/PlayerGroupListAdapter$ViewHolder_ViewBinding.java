/*
 * Fills the group list holder's name text view from its item view, and nulls it in unbind, which
 * may run only once.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class PlayerGroupListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayerGroupListAdapter.ViewHolder target;

  public PlayerGroupListAdapter$ViewHolder_ViewBinding(PlayerGroupListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The id is required: a missing view or one of another type stops binding with an error naming
    // the field.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerGroupListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a second unbind call fail.
    this.target = null;

    target.tvGroupName = null;
  }
}
