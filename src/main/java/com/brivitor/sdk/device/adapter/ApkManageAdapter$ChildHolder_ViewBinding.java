/*
 * Fills the five view fields of an ApkManageAdapter.ChildHolder from its row view and clears them
 * again on unbind. Each lookup throws an exception naming the field if the id is missing or the
 * view has another type. No listeners are bound here, so unbind only drops references. It may run
 * only once, because the target is nulled before the fields are.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.uiutil.widget.MeasuredGridView;

public class ApkManageAdapter$ChildHolder_ViewBinding implements Unbinder {
  private ApkManageAdapter.ChildHolder target;

  public ApkManageAdapter$ChildHolder_ViewBinding(ApkManageAdapter.ChildHolder target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.mgv_upload_child, "field 'gridView'", MeasuredGridView.class);
    // The field named ivDefaultEmpty is bound as a RelativeLayout, the empty-state container, not
    // as an image.
    target.ivDefaultEmpty = Utils.findRequiredViewAsType(source, R.id.rl_load_empty, "field 'ivDefaultEmpty'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_default_hint, "field 'tvHint'", TextView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_default_empty, "field 'ivHint'", ImageView.class);
    target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
  }

  @Override
  public void unbind() {
    ApkManageAdapter.ChildHolder target = this.target;
    // A second unbind finds the target already null and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.ivDefaultEmpty = null;
    target.tvHint = null;
    target.ivHint = null;
    target.tvReload = null;
  }
}
