/*
 * Assigns the model row's name text and selection icon fields from the row view, and nulls them on
 * unbind. A second unbind throws because the holder reference is cleared first.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class ModelItem_ViewBinding implements Unbinder {
  public ModelItem holder;

  @UiThread
  public ModelItem_ViewBinding(ModelItem holder, View source) {
    this.holder = holder;

    // Both lookups are required, so the row layout must contain both ids with these view types.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_brand_model_name, "field 'tvName'", TextView.class);
    holder.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_brand_model_select, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelItem holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvName = null;
    holder.ivSelected = null;
  }
}
