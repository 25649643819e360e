/*
 * Connects the two text views of a PadAssignmentItem to the views in its inflated layout, and sets
 * them back to null on unbind.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PadAssignmentItem_ViewBinding implements Unbinder {
  public PadAssignmentItem target;

  @UiThread
  public PadAssignmentItem_ViewBinding(PadAssignmentItem target, View source) {
    this.target = target;

    target.mTvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'mTvPadName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadAssignmentItem target = this.target;
    // A second call throws, because the first call set target to null just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPadName = null;
    target.mTvStatus = null;
  }
}
