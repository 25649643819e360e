/*
 * Connects a ChildHolder's five views to the layout through their resource ids when the object is
 * constructed, and sets them back to null on unbind. The target reference also records whether the
 * views are still bound, so unbind can succeed only once.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class UploadListAdapter$ChildHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. Null after that means the bindings are already
   * cleared.
   */
  private UploadListAdapter.ChildHolder target;

  public UploadListAdapter$ChildHolder_ViewBinding(UploadListAdapter.ChildHolder target,
      View source) {
    this.target = target;

    // Each lookup uses an app R id, while the holder's annotations use R2 ids. The quoted field
    // name goes into the error that is thrown when the view is missing or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_uploading_child, "field 'recyclerView'", RecyclerView.class);
    target.ivDefaultEmpty = Utils.findRequiredViewAsType(source, R.id.rl_load_empty, "field 'ivDefaultEmpty'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_default_hint, "field 'tvHint'", TextView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_default_empty, "field 'ivHint'", ImageView.class);
    target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadListAdapter.ChildHolder target = this.target;
    // A second unbind finds target null and throws instead of returning quietly.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.recyclerView = null;
    target.ivDefaultEmpty = null;
    target.tvHint = null;
    target.ivHint = null;
    target.tvReload = null;
  }
}
