/*
 * Connects a group row's view to a GroupBeanHolder. The constructor looks up each required child
 * view by id, casts it, and stores it in the holder's fields. unbind() nulls those same fields so
 * the holder no longer references the views. The target field doubles as the flag that bindings
 * are still live.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class SelectGroupPadAdapter$GroupBeanHolder_ViewBinding implements Unbinder {
  public SelectGroupPadAdapter.GroupBeanHolder target;

  public SelectGroupPadAdapter$GroupBeanHolder_ViewBinding(SelectGroupPadAdapter.GroupBeanHolder target,
      View source) {
    this.target = target;

    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.flSelect = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'flSelect'", FrameLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.ivUpDownShow = Utils.findRequiredViewAsType(source, R.id.iv_up_down_show, "field 'ivUpDownShow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectGroupPadAdapter.GroupBeanHolder target = this.target;
    // A second unbind() finds target already null and fails here instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.cbSelect = null;
    target.flSelect = null;
    target.llGroup = null;
    target.ivUpDownShow = null;
  }
}
