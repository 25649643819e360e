/*
 * Fills PadLineItem's line-text and checkable fields from an inflated row view, and clears them
 * again on unbind.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class PadLineItem_ViewBinding implements Unbinder {
  private PadLineItem target;

  public PadLineItem_ViewBinding(PadLineItem target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given class; the quoted
    // text names the field in the error.
    target.ctLine = Utils.findRequiredViewAsType(source, R.id.ct_line, "field 'ctLine'", AppCompatCheckedTextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
  }

  @Override
  public void unbind() {
    PadLineItem target = this.target;
    // Calling unbind twice throws. The target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctLine = null;
    target.tvLine = null;
  }
}
