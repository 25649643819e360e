/*
 * Butterknife binding for FloatMenuHorizontalIOSDialog: the constructor finds fl_content in source
 * and stores it in target.flContent, the host that inflateView fills, throwing if the view is
 * missing or not a ViewGroup. unbind clears that field and throws if repeated.
 */
package com.brivitor.sdk.device.dialog;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class FloatMenuHorizontalIOSDialog_ViewBinding implements Unbinder {
  private FloatMenuHorizontalIOSDialog target;

  public FloatMenuHorizontalIOSDialog_ViewBinding(FloatMenuHorizontalIOSDialog target,
      View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    FloatMenuHorizontalIOSDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
  }
}
