/*
 * Binds LoadingDialog's loading indicator field from the inflated layout and sets it back to null
 * on unbind.
 */
package com.baidu.bcpoem.basic.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.packagesdk.R;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    // Throws if load_gif_view is missing or is not an AVLoadingIndicatorView.
    target.loadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'loadGifView'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    LoadingDialog target = this.target;
    // Unbinding twice throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadGifView = null;
  }
}
