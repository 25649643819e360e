/*
 * Binds ScreenShareDialog to its layout. It stores the close-share text view on the dialog and
 * sends clicks on that view, the close icon and the share label to onViewClicked through debounced
 * listeners. Each clicked view is kept in a field so unbind can detach its listener. unbind then
 * clears the dialog field and these references, and throws if it is called twice.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class ScreenShareDialog_ViewBinding implements Unbinder {
  public ScreenShareDialog target;

  public View viewCloseScreenShare;

  public View viewIconClose;

  public View viewScreenShare;

  public ScreenShareDialog_ViewBinding(final ScreenShareDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_close_screen_share, "field 'tvCloseScreenShare' and method 'onViewClicked'");
    target.tvCloseScreenShare = Utils.castView(view, R.id.tv_close_screen_share, "field 'tvCloseScreenShare'", TextView.class);
    viewCloseScreenShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon and the share label are bound for clicks only, so the dialog holds no field
    // for them; the description names just the method, for the error text when the id is missing.
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'onViewClicked'");
    viewIconClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen_share, "method 'onViewClicked'");
    viewScreenShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCloseScreenShare = null;

    viewCloseScreenShare.setOnClickListener(null);
    viewCloseScreenShare = null;
    viewIconClose.setOnClickListener(null);
    viewIconClose = null;
    viewScreenShare.setOnClickListener(null);
    viewScreenShare = null;
  }
}
