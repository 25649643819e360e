/*
 * Binds the six view fields of a group row holder by finding each id in the source view and
 * casting it to the field's widget type, then clears them again on unbind. A missing or wrongly
 * typed view makes the constructor throw, and the description string names the field. unbind works
 * once: it drops the target first, so a second call finds null and throws.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class SelectPadAdapter$GroupBeanHolder_ViewBinding implements Unbinder {
  private SelectPadAdapter.GroupBeanHolder target;

  public SelectPadAdapter$GroupBeanHolder_ViewBinding(SelectPadAdapter.GroupBeanHolder target,
      View source) {
    this.target = target;

    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.flSelect = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'flSelect'", FrameLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.ivUpDownShow = Utils.findRequiredViewAsType(source, R.id.iv_up_down_show, "field 'ivUpDownShow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectPadAdapter.GroupBeanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields so that a repeated unbind is caught by the
    // null check above.
    this.target = null;

    target.tvGroupName = null;
    target.tvCount = null;
    target.cbSelect = null;
    target.flSelect = null;
    target.llGroup = null;
    target.ivUpDownShow = null;
  }
}
