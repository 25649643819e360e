/*
 * Attaches the tab name text view and the tab's container layout to a DevTabViewHolder, and clears
 * both on unbind. Each lookup throws if the id is absent or the view has the wrong type. A second
 * unbind throws IllegalStateException.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PlayerDeviceTabAdapter$DevTabViewHolder_ViewBinding implements Unbinder {
  public PlayerDeviceTabAdapter.DevTabViewHolder target;

  public PlayerDeviceTabAdapter$DevTabViewHolder_ViewBinding(PlayerDeviceTabAdapter.DevTabViewHolder target,
      View source) {
    this.target = target;

    target.tvDeviceTabName = Utils.findRequiredViewAsType(source, R.id.tv_tab_name, "field 'tvDeviceTabName'", TextView.class);
    // The container is the view that PlayerDeviceTabAdapter tags with the row position and listens
    // on.
    target.llDeviceTabItem = Utils.findRequiredViewAsType(source, R.id.ll_tab_item, "field 'llDeviceTabItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayerDeviceTabAdapter.DevTabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceTabName = null;
    target.llDeviceTabItem = null;
  }
}
