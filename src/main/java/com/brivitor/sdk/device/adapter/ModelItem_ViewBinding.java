/*
 * Fills ModelItem's name and check-icon fields from an inflated row view, and clears them again on
 * unbind.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class ModelItem_ViewBinding implements Unbinder {
  private ModelItem target;

  public ModelItem_ViewBinding(ModelItem target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or is not of the given class; the quoted
    // text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_brand_model_name, "field 'tvName'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_brand_model_select, "field 'ivSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    ModelItem target = this.target;
    // A second unbind throws. The target is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivSelected = null;
  }
}
