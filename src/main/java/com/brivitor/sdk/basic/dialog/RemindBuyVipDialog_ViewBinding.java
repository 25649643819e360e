/*
 * Binds the VIP reminder dialog's title, close, message and OK views into its fields and routes
 * clicks on close and OK to onViewClicked. Each lookup fails, with the quoted field or method
 * names in its message, when the layout lacks the id or the view has the wrong type. unbind clears
 * the dialog's fields and both listeners, and may run only once.
 */
package com.brivitor.sdk.basic.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class RemindBuyVipDialog_ViewBinding implements Unbinder {
  private RemindBuyVipDialog target;

  private View viewClose;

  private View viewOk;

  public RemindBuyVipDialog_ViewBinding(final RemindBuyVipDialog target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    // The close view is looked up once and serves both the field cast and the click listener; it
    // is kept in viewClose for unbind.
    view = Utils.findRequiredView(source, R.id.close, "field 'closeView' and method 'onViewClicked'");
    target.closeView = Utils.castView(view, R.id.close, "field 'closeView'", ImageView.class);
    viewClose = view;
    // Each listener captures the final target parameter, not the field, so it keeps reaching the
    // dialog after this.target is nulled until the listener itself is removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'okView' and method 'onViewClicked'");
    target.okView = Utils.castView(view, R.id.ok, "field 'okView'", TextView.class);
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
    // Copied to a local because this.target is nulled before the dialog's fields are cleared.
    RemindBuyVipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.closeView = null;
    target.msgContent = null;
    target.okView = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
