/*
 * Assigns BrandItem's name label and selection icon from its row view, throwing if either id is
 * missing or has the wrong type. unbind nulls both fields and throws if called a second time.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class BrandItem_ViewBinding implements Unbinder {
  private BrandItem target;

  public BrandItem_ViewBinding(BrandItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_brand_model_name, "field 'tvName'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_brand_model_select, "field 'ivSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrandItem target = this.target;
    // The target is cleared before the fields, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivSelected = null;
  }
}
