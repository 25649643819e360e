/*
 * Binds DepthRestartDevDialog's views with ButterKnife. It assigns the title, message, Cancel and
 * OK TextViews to the dialog's fields and routes clicks on Cancel, OK and the close icon to the
 * dialog's onViewClicked. unbind clears the fields and listeners, and a second call throws.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class DepthRestartDevDialog_ViewBinding implements Unbinder {
  public DepthRestartDevDialog target;

  public View cancelButton;

  public View okButton;

  public View closeButton;

  public DepthRestartDevDialog_ViewBinding(DepthRestartDevDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups fail right away if the layout lacks a view or it is not a TextView.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    // Cancel and OK are both fields and click targets, so each is found as a View, cast, and then
    // given a debounced listener.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelView' and method 'onViewClicked'");
    target.cancelView = Utils.castView(view, R.id.cancel, "field 'cancelView'", TextView.class);
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'okView' and method 'onViewClicked'");
    target.okView = Utils.castView(view, R.id.ok, "field 'okView'", TextView.class);
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close icon has no dialog field; only this binding holds it, so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.iv_clone, "method 'onViewClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DepthRestartDevDialog target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.msgContent = null;
    target.cancelView = null;
    target.okView = null;

    // Detaching the listeners stops the views from calling back into the dialog after unbinding.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    okButton.setOnClickListener(null);
    okButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
