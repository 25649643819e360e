/*
 * Fills the reason, time, amount and icon fields of ReceiveRedBeanAdapter.RedBeanViewHolder from a
 * row view and nulls them in unbind; ButterKnife.bind in the holder's constructor runs it.
 */
package com.brivitor.sdk.basic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class ReceiveRedBeanAdapter$RedBeanViewHolder_ViewBinding implements Unbinder {
  private ReceiveRedBeanAdapter.RedBeanViewHolder target;

  public ReceiveRedBeanAdapter$RedBeanViewHolder_ViewBinding(
      ReceiveRedBeanAdapter.RedBeanViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted field
    // name appears in that error.
    target.tvReasons = Utils.findRequiredViewAsType(source, R.id.tv_reasons, "field 'tvReasons'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRedBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_red_bean_num, "field 'tvRedBeanNum'", TextView.class);
    target.redBeanIcon = Utils.findRequiredViewAsType(source, R.id.red_bean_icon, "field 'redBeanIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReceiveRedBeanAdapter.RedBeanViewHolder target = this.target;
    // A second unbind throws. Dropping target first means this binding no longer references the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReasons = null;
    target.tvTime = null;
    target.tvRedBeanNum = null;
    target.redBeanIcon = null;
  }
}
