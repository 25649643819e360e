/*
 * Fills the group tab holder's tab name text and tab item layout from its item view, and nulls
 * them in unbind, which throws if called again.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class PlayerGroupTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayerGroupTabAdapter.ViewHolder target;

  public PlayerGroupTabAdapter$ViewHolder_ViewBinding(PlayerGroupTabAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when its id is missing or its view has a
    // different type.
    target.tvGroupTabName = Utils.findRequiredViewAsType(source, R.id.tv_tab_name, "field 'tvGroupTabName'", TextView.class);
    target.llGroupTabItem = Utils.findRequiredViewAsType(source, R.id.ll_tab_item, "field 'llGroupTabItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayerGroupTabAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here makes any later unbind hit the check above.
    this.target = null;

    target.tvGroupTabName = null;
    target.llGroupTabItem = null;
  }
}
