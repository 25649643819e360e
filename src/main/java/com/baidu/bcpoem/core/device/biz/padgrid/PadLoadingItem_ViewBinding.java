/*
 * Binds the footer's content area, progress bar and hint text to a PadLoadingItem by id, checking
 * each against its expected class, and clears the three fields on unbind. Because those fields are
 * null until this constructor runs, updateFooterView does nothing before binding.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PadLoadingItem_ViewBinding implements Unbinder {
  public PadLoadingItem target;

  public PadLoadingItem_ViewBinding(PadLoadingItem target, View source) {
    this.target = target;

    target.mFooterContentLayout = Utils.findRequiredViewAsType(source, R.id.footer_content, "field 'mFooterContentLayout'", RelativeLayout.class);
    target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.loading_Bar, "field 'mLoadingBar'", ProgressBar.class);
    target.mTvLoadHint = Utils.findRequiredViewAsType(source, R.id.tv_load_hint, "field 'mTvLoadHint'", TextView.class);
  }

  @Override
  public void unbind() {
    PadLoadingItem target = this.target;
    // Clearing the reference first makes any later unbind throw instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooterContentLayout = null;
    target.mLoadingBar = null;
    target.mTvLoadHint = null;
  }
}
