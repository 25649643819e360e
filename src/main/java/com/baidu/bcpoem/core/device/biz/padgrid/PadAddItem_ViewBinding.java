/*
 * Binds the add tile's only view, flAddPad, to a PadAddItem by id and clears it on unbind. The
 * lookup throws if the layout lacks a FrameLayout with that id, and a second unbind also throws.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PadAddItem_ViewBinding implements Unbinder {
  public PadAddItem target;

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
