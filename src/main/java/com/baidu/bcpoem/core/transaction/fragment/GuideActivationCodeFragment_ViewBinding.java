/*
 * Connects the guide fragment's add-pad and renew-pad images to its onViewClicked through
 * debouncing listeners. No fragment fields are bound, so unbind only clears the target and
 * detaches both listeners, and throws if called a second time.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class GuideActivationCodeFragment_ViewBinding implements Unbinder {
  public GuideActivationCodeFragment target;

  /**
   * Held only so unbind can remove the listeners set on these views.
   */
  public View addPadClickView;
  public View renewPadClickView;

  public GuideActivationCodeFragment_ViewBinding(final GuideActivationCodeFragment target, View source) {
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
    // findRequiredView throws if the id is missing from the layout, naming onViewClicked in its
    // message.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their captured reference to the fragment.
    addPadClickView.setOnClickListener(null);
    addPadClickView = null;
    renewPadClickView.setOnClickListener(null);
    renewPadClickView = null;
  }
}
