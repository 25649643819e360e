/*
 * Connects the chooser fragment's add-pad and renew-pad images to its onViewClicked through
 * debouncing listeners. unbind clears the target and detaches both listeners; a second call throws
 * because the target is already null.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

/**
 * 选择续费和添加
 */
public class SelectActivationPadFragment_ViewBinding implements Unbinder {
  public SelectActivationPadFragment target;

  /**
   * Kept only so unbind can detach their listeners; the fragment has no fields for these views.
   */
  public View addPadClickView;
  public View renewPadClickView;

  public SelectActivationPadFragment_ViewBinding(final SelectActivationPadFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activation_add_pad, "method 'onViewClicked'");
    addPadClickView = view;
    addPadClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activation_renew_pad, "method 'onViewClicked'");
    renewPadClickView = view;
    renewPadClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addPadClickView.setOnClickListener(null);
    addPadClickView = null;
    renewPadClickView.setOnClickListener(null);
    renewPadClickView = null;
  }
}
