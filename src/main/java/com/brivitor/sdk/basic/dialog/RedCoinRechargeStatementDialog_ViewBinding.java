/*
 * Connects the dialog's confirm view to onViewClicked and removes that link on unbind. The
 * constructor fails, with the quoted method name in the message, if the layout has no confirm
 * view. unbind may run only once, because a second call finds target cleared and throws.
 */
package com.brivitor.sdk.basic.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class RedCoinRechargeStatementDialog_ViewBinding implements Unbinder {
  private RedCoinRechargeStatementDialog target;

  private View viewConfirm;

  public RedCoinRechargeStatementDialog_ViewBinding(final RedCoinRechargeStatementDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    viewConfirm = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach the dialog's own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the view from holding the anonymous class, and through it the
    // dialog.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
