/*
 * Finds the add tile's FrameLayout in the item view and stores it in flAddPad, throwing if the
 * view is missing or has another type. unbind clears the field and throws if it is called twice.
 */
package com.brivitor.sdk.device.biz.padgrid;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class PadAddItem_ViewBinding implements Unbinder {
  private PadAddItem target;

  public PadAddItem_ViewBinding(PadAddItem target, View source) {
    this.target = target;

    target.flAddPad = Utils.findRequiredViewAsType(source, R.id.fl_add_pad, "field 'flAddPad'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PadAddItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAddPad = null;
  }
}
