/*
 * Connects a PaySelectionAdapter.PaySelectionViewHolder to the payment icon, name text,
 * selection-state image and description text of an inflated row, and sets them back to null on
 * unbind. The icon must be a SimpleDraweeView, because the adapter loads it from a URI.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PaySelectionAdapter$PaySelectionViewHolder_ViewBinding implements Unbinder {
  public PaySelectionAdapter.PaySelectionViewHolder target;

  @UiThread
  public PaySelectionAdapter$PaySelectionViewHolder_ViewBinding(
      PaySelectionAdapter.PaySelectionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class. The quoted field
    // name appears only in that error message.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.icon_pay_way, "field 'imageIcon'", SimpleDraweeView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.imgSelection = Utils.findRequiredViewAsType(source, R.id.icon_select_state, "field 'imgSelection'", ImageView.class);
    target.tvPayDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'tvPayDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySelectionAdapter.PaySelectionViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.tvPayWay = null;
    target.imgSelection = null;
    target.tvPayDesc = null;
  }
}
