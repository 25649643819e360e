/*
 * Fills the title bar, title text and arrow of an ApkManageAdapter.GroupHolder from its row view,
 * throwing if an id is missing or has the wrong type. unbind nulls the three fields, and a second
 * call throws.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class ApkManageAdapter$GroupHolder_ViewBinding implements Unbinder {
  private ApkManageAdapter.GroupHolder target;

  public ApkManageAdapter$GroupHolder_ViewBinding(ApkManageAdapter.GroupHolder target, View source) {
    this.target = target;

    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.upload_group_text, "field 'title'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.upload_group_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApkManageAdapter.GroupHolder target = this.target;
    // The target is nulled before its fields, so repeated unbinding is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitleBar = null;
    target.title = null;
    target.arrow = null;
  }
}
