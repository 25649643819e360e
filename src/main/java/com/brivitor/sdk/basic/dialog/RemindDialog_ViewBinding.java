/*
 * Binds the prompt dialog's title, image, cancel and OK views into its fields and sends cancel and
 * OK clicks to onViewClicked. A missing id or a view of the wrong type fails the lookup, with the
 * quoted field name in the message. unbind nulls the four fields, removes both listeners, and
 * throws if called a second time.
 */
package com.brivitor.sdk.basic.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.R;

public class RemindDialog_ViewBinding implements Unbinder {
  private RemindDialog target;

  private View viewCancel;

  private View viewOk;

  public RemindDialog_ViewBinding(final RemindDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
    target.mDialogIv = Utils.findRequiredViewAsType(source, R.id.dialog_center_image, "field 'mDialogIv'", SimpleDraweeView.class);
    // Cancel and OK are each looked up once and kept in viewCancel and viewOk, so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
    target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
    viewCancel = view;
    // DebouncingOnClickListener filters rapid repeats in addition to the dialog's own fast-click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOkView' and method 'onViewClicked'");
    target.mOkView = Utils.castView(view, R.id.ok, "field 'mOkView'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Held locally because this.target is cleared before the dialog's fields are nulled.
    RemindDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleContent = null;
    target.mDialogIv = null;
    target.mCancelView = null;
    target.mOkView = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
