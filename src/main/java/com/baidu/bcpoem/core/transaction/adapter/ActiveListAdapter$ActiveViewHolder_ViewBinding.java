/*
 * Connects the four text views of an ActiveListAdapter.ActiveViewHolder to the matching views
 * inside an inflated row, and sets them back to null on unbind. The constructor fills the holder's
 * fields, and unbind may run only once for each binding.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class ActiveListAdapter$ActiveViewHolder_ViewBinding implements Unbinder {
  public ActiveListAdapter.ActiveViewHolder target;

  @UiThread
  public ActiveListAdapter$ActiveViewHolder_ViewBinding(ActiveListAdapter.ActiveViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted field name appears in that error message.
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
    target.tvActiveType = Utils.findRequiredViewAsType(source, R.id.tv_active_type, "field 'tvActiveType'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvActiveCode = Utils.findRequiredViewAsType(source, R.id.tv_active_code, "field 'tvActiveCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveListAdapter.ActiveViewHolder target = this.target;
    // A second unbind throws here, because the first one set target to null at the next step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActiveTime = null;
    target.tvActiveType = null;
    target.tvOrderName = null;
    target.tvActiveCode = null;
  }
}
