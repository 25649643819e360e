/*
 * Binds seven views of a PadGridListFragment. The constructor looks each one up by resource id in
 * the source view and stores it in the matching target field, and unbind sets those fields back to
 * null. Each binding instance can be unbound once.
 */
package com.brivitor.sdk.device.view.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class PadGridListFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind clears it; a null value marks the binding as already spent.
   */
  private PadGridListFragment target;

  public PadGridListFragment_ViewBinding(PadGridListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // has another class, so the layout must contain all seven ids.
    target.rvPadList = Utils.findRequiredViewAsType(source, R.id.rv_pad_list, "field 'rvPadList'", RecyclerView.class);
    target.padNoPad = Utils.findRequiredViewAsType(source, R.id.pad_no_pad, "field 'padNoPad'", FrameLayout.class);
    target.tvGetNewPad = Utils.findRequiredViewAsType(source, R.id.tv_get_new_pad, "field 'tvGetNewPad'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'loading'", LinearLayout.class);
    target.llGroupNoPad = Utils.findRequiredViewAsType(source, R.id.ll_group_no_pad, "field 'llGroupNoPad'", LinearLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", FrameLayout.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
  }

  @Override
  public void unbind() {
    PadGridListFragment target = this.target;
    // A second unbind call stops here with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPadList = null;
    target.padNoPad = null;
    target.tvGetNewPad = null;
    target.loading = null;
    target.llGroupNoPad = null;
    target.loadLayout = null;
    target.btnRefresh = null;
  }
}
