/*
 * Fills the device tab holder's tab name text and tab item layout from its item view, and nulls
 * them in unbind, which throws if called a second time.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class PlayerDeviceTabAdapter$DevTabViewHolder_ViewBinding implements Unbinder {
  private PlayerDeviceTabAdapter.DevTabViewHolder target;

  public PlayerDeviceTabAdapter$DevTabViewHolder_ViewBinding(PlayerDeviceTabAdapter.DevTabViewHolder target,
      View source) {
    this.target = target;

    // The two lookups fail with an error naming the field if either id is missing or its view has
    // a different type.
    target.tvDeviceTabName = Utils.findRequiredViewAsType(source, R.id.tv_tab_name, "field 'tvDeviceTabName'", TextView.class);
    target.llDeviceTabItem = Utils.findRequiredViewAsType(source, R.id.ll_tab_item, "field 'llDeviceTabItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayerDeviceTabAdapter.DevTabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here makes any later unbind hit the check above.
    this.target = null;

    target.tvDeviceTabName = null;
    target.llDeviceTabItem = null;
  }
}
