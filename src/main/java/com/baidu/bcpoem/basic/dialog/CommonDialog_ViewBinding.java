/*
 * Binds CommonDialog's view fields to views found in the inflated layout by resource id, and
 * routes clicks on the cancel and OK views to onViewClicked through debouncing listeners. Each
 * required lookup throws if the view is missing or has the wrong type, with a message that names
 * the field. unbind clears the fields and both listeners and drops the target, so a second unbind
 * throws.
 */
package com.baidu.bcpoem.basic.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View cancelButton;

  private View okButton;

  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.divider1 = Utils.findRequiredViewAsType(source, R.id.dialog_divider_1, "field 'divider1'", ImageView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    // The same View is looked up once, cast into cancelView, stored for unbind and given the click
    // listener.
    View view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelView' and method 'onViewClicked'");
    target.cancelView = Utils.castView(view, R.id.cancel, "field 'cancelView'", TextView.class);
    cancelButton = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick runs, in
    // addition to the dialog's own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cancelActionLayout = Utils.findRequiredViewAsType(source, R.id.cancel_action_layout, "field 'cancelActionLayout'", RelativeLayout.class);
    // The same lookup, cast and listener steps as for cancel, reusing the local view variable.
    view = Utils.findRequiredView(source, R.id.ok, "field 'okView' and method 'onViewClicked'");
    target.okView = Utils.castView(view, R.id.ok, "field 'okView'", TextView.class);
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dialogButtonLayout = Utils.findRequiredViewAsType(source, R.id.dialog_button_layout, "field 'dialogButtonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonDialog target = this.target;
    // A null target means the bindings were already cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleContent = null;
    target.divider1 = null;
    target.msgContent = null;
    target.cancelView = null;
    target.cancelActionLayout = null;
    target.okView = null;
    target.dialogButtonLayout = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the target.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    okButton.setOnClickListener(null);
    okButton = null;

    this.target = null;
  }
}
