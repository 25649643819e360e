/*
 * Binds the quantity dialog's views from an inflated layout and routes clicks on cancel, OK, minus
 * and plus to onViewClicked. The constructor looks up each view by id and fails if it is missing
 * or of the wrong type. It keeps the four clickable views so that unbind can detach their
 * listeners. unbind clears the target's view fields and the listeners, and it can succeed only
 * once per binding.
 */
package com.baidu.bcpoem.core.transaction.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PurchaseNewNumDialog_ViewBinding implements Unbinder {
  public PurchaseNewNumDialog target;

  public View cancelButtonView;
  public View okButtonView;
  public View minusButtonView;
  public View plusButtonView;

  public PurchaseNewNumDialog_ViewBinding(PurchaseNewNumDialog target, View source) {
    this.target = target;

    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelView' and method 'onViewClicked'");
    target.cancelView = Utils.castView(view, R.id.cancel, "field 'cancelView'", TextView.class);
    cancelButtonView = view;
    // ButterKnife's debouncing listener suppresses clicks that follow each other immediately, in
    // addition to the fast-click check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'okView' and method 'onViewClicked'");
    target.okView = Utils.castView(view, R.id.ok, "field 'okView'", TextView.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // Minus and plus have no field on the target, so only the held view and its listener are kept.
    view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onViewClicked'");
    minusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onViewClicked'");
    plusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseNewNumDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.cancelView = null;
    target.okView = null;
    target.etInput = null;

    // Removing the listeners stops these views from pointing back to the dialog.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    minusButtonView.setOnClickListener(null);
    minusButtonView = null;
    plusButtonView.setOnClickListener(null);
    plusButtonView = null;
  }
}
