/*
 * Binds the two views of a switch-line row to the fields of SwitchLineAdapter.SwitchLineViewHolder
 * by resource id, and clears them on unbind. unbind may succeed only once, because the first call
 * nulls the stored target and a second call then throws IllegalStateException.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class SwitchLineAdapter$SwitchLineViewHolder_ViewBinding implements Unbinder {
  public SwitchLineAdapter.SwitchLineViewHolder target;

  @UiThread
  public SwitchLineAdapter$SwitchLineViewHolder_ViewBinding(SwitchLineAdapter.SwitchLineViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout has no view with this id or the view is of
    // another type, so the row layout must contain both ids.
    target.lineInfo = Utils.findRequiredViewAsType(source, R.id.tv_line_info, "field 'lineInfo'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchLineAdapter.SwitchLineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineInfo = null;
    target.check = null;
  }
}
