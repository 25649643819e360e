/*
 * Fills the fields of a pad row holder from an inflated row view, and clears them on unbind. The
 * constructor resolves five views into fields and checks a sixth one. `unbind` works once: it
 * drops the target, then nulls the fields it set.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SelectPadAdapter$PadHolder_ViewBinding implements Unbinder {
  public SelectPadAdapter.PadHolder target;

  public SelectPadAdapter$PadHolder_ViewBinding(SelectPadAdapter.PadHolder target, View source) {
    this.target = target;

    target.tvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", SimpleDraweeView.class);
    // The result is discarded, but the required lookup still throws if `fl_select` is absent, so
    // the pad layout must contain it.
    Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'flSelect'", FrameLayout.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectPadAdapter.PadHolder target = this.target;
    // The `target` reference is cleared on the first call, so a repeated call throws instead of
    // touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPadName = null;
    target.tvTime = null;
    target.cbSelect = null;
    target.ivVip = null;
    target.ivDivider = null;
  }
}
