/*
 * Finds the footer layout, progress bar and hint text in the item view and assigns them to
 * PadLoadingItem's fields, throwing if any is missing or has another type. Once these are set, the
 * item's status updates stop being skipped. unbind nulls all three fields and throws on a second
 * call.
 */
package com.brivitor.sdk.device.biz.padgrid;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class PadLoadingItem_ViewBinding implements Unbinder {
  private PadLoadingItem target;

  public PadLoadingItem_ViewBinding(PadLoadingItem target, View source) {
    this.target = target;

    target.mFooterContentLayout = Utils.findRequiredViewAsType(source, R.id.footer_content, "field 'mFooterContentLayout'", RelativeLayout.class);
    target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.loading_Bar, "field 'mLoadingBar'", ProgressBar.class);
    target.mTvLoadHint = Utils.findRequiredViewAsType(source, R.id.tv_load_hint, "field 'mTvLoadHint'", TextView.class);
  }

  @Override
  public void unbind() {
    PadLoadingItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail at the guard above.
    this.target = null;

    target.mFooterContentLayout = null;
    target.mLoadingBar = null;
    target.mTvLoadHint = null;
  }
}
