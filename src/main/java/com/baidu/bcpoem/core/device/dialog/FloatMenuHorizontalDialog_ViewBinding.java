/*
 * Binds only the fl_content view into FloatMenuHorizontalDialog.flContent and fails if the layout
 * lacks that id as a ViewGroup. unbind clears the field and throws if called a second time.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class FloatMenuHorizontalDialog_ViewBinding implements Unbinder {
  public FloatMenuHorizontalDialog target;

  public FloatMenuHorizontalDialog_ViewBinding(FloatMenuHorizontalDialog target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    FloatMenuHorizontalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
  }
}
