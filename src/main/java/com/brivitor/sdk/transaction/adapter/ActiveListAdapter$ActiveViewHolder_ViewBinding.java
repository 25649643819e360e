/*
 * Looks up the four text views of one activation log row inside a root view and stores them in the
 * holder's fields, then clears those fields again on unbind. The constructor has to run before the
 * holder's fields are read, and unbind works only once per binding.
 */
package com.brivitor.sdk.transaction.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class ActiveListAdapter$ActiveViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind. This is how a repeated unbind is detected.
   */
  private ActiveListAdapter.ActiveViewHolder target;

  public ActiveListAdapter$ActiveViewHolder_ViewBinding(ActiveListAdapter.ActiveViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView. The
    // string names the field in that error.
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
    target.tvActiveType = Utils.findRequiredViewAsType(source, R.id.tv_active_type, "field 'tvActiveType'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvActiveCode = Utils.findRequiredViewAsType(source, R.id.tv_active_code, "field 'tvActiveCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveListAdapter.ActiveViewHolder target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActiveTime = null;
    target.tvActiveType = null;
    target.tvOrderName = null;
    target.tvActiveCode = null;
  }
}
