/*
 * Binds the single checkbox cbName of a RomItem row from the source view, and clears it on unbind.
 * A second unbind throws IllegalStateException because target is already null.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PadRomAdapter$RomItem_ViewBinding implements Unbinder {
  public PadRomAdapter.RomItem target;

  public PadRomAdapter$RomItem_ViewBinding(PadRomAdapter.RomItem target, View source) {
    this.target = target;

    target.cbName = Utils.findRequiredViewAsType(source, R.id.cb_name, "field 'cbName'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    PadRomAdapter.RomItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbName = null;
  }
}
