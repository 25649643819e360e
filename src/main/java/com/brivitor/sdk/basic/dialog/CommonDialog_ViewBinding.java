/*
 * Binds CommonDialog's view fields to views found by id in the inflated layout, and routes clicks
 * on the cancel and OK views to onViewClicked; unbind reverses this by nulling the fields and
 * detaching the two click listeners.
 */
package com.brivitor.sdk.basic.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View cancelButton;

  private View okButton;

  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is absent or the view has another type, and
    // the quoted description names the field in the error message.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.divider1 = Utils.findRequiredViewAsType(source, R.id.dialog_divider_1, "field 'divider1'", ImageView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelView' and method 'onViewClicked'");
    target.cancelView = Utils.castView(view, R.id.cancel, "field 'cancelView'", TextView.class);
    cancelButton = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked, on
    // top of the ClickUtil check inside that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cancelActionLayout = Utils.findRequiredViewAsType(source, R.id.cancel_action_layout, "field 'cancelActionLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'okView' and method 'onViewClicked'");
    target.okView = Utils.castView(view, R.id.ok, "field 'okView'", TextView.class);
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dialogButtonLayout = Utils.findRequiredViewAsType(source, R.id.dialog_button_layout, "field 'dialogButtonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonDialog target = this.target;
    // A second call to unbind throws, since target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.divider1 = null;
    target.msgContent = null;
    target.cancelView = null;
    target.cancelActionLayout = null;
    target.okView = null;
    target.dialogButtonLayout = null;

    // Removing the listeners drops the closures that call target.onViewClicked.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    okButton.setOnClickListener(null);
    okButton = null;
  }
}
