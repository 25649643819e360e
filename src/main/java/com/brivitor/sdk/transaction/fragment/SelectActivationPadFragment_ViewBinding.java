/*
 * Wires the add and renew images of SelectActivationPadFragment to its onViewClicked through
 * debounced listeners. It keeps both views only so unbind can detach them. The fragment has no
 * bound fields, so binding changes nothing else on it.
 */
package com.brivitor.sdk.transaction.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class SelectActivationPadFragment_ViewBinding implements Unbinder {
  private SelectActivationPadFragment target;

  private View view3213;

  private View view3214;

  public SelectActivationPadFragment_ViewBinding(final SelectActivationPadFragment target,
      View source) {
    this.target = target;

    View view;
    // Both views are required, so a layout lacking either id fails here while binding.
    view = Utils.findRequiredView(source, R.id.iv_activation_add_pad, "method 'onViewClicked'");
    view3213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activation_renew_pad, "method 'onViewClicked'");
    view3214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before the listeners makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view3213.setOnClickListener(null);
    view3213 = null;
    view3214.setOnClickListener(null);
    view3214 = null;
  }
}
