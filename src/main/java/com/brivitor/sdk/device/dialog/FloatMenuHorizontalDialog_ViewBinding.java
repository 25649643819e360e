/*
 * Butterknife binding for FloatMenuHorizontalDialog: the constructor finds fl_content in source
 * and stores it in target.flContent, throwing if the view is missing or is not a ViewGroup. unbind
 * clears that field and throws if called a second time.
 */
package com.brivitor.sdk.device.dialog;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class FloatMenuHorizontalDialog_ViewBinding implements Unbinder {
  private FloatMenuHorizontalDialog target;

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
