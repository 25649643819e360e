/*
 * Wires an EnterDialog to its inflated layout. The constructor looks up seven views by id, stores
 * them in the dialog's fields, and attaches debounced click listeners to three of them. unbind
 * reverses this and may run only once. ButterKnife's Utils lookups fail when a required id is
 * missing or has the wrong type, so the layout must contain every id used here.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class EnterDialog_ViewBinding implements Unbinder {
  public EnterDialog target;

  /**
   * Kept so unbind can detach the listener later; the dialog's checkShowBar field holds the same
   * view, cast to LinearLayout.
   */
  public View checkShowBarView;

  public View cancelButtonView;

  public View okButtonView;

  public EnterDialog_ViewBinding(final EnterDialog target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.tvCheckHint = Utils.findRequiredViewAsType(source, R.id.tv_check_hint, "field 'tvCheckHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_show_bar, "field 'checkShowBar' and method 'onViewClicked'");
    target.checkShowBar = Utils.castView(view, R.id.check_show_bar, "field 'checkShowBar'", LinearLayout.class);
    checkShowBarView = view;
    // All three clickable views call the same target.onViewClicked, so the dialog must tell them
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancelView' and method 'onViewClicked'");
    target.cancelView = Utils.castView(view, R.id.tv_cancel, "field 'cancelView'", TextView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'okView' and method 'onViewClicked'");
    target.okView = Utils.castView(view, R.id.tv_ok, "field 'okView'", TextView.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.checkBox = null;
    target.tvCheckHint = null;
    target.checkShowBar = null;
    target.cancelView = null;
    target.okView = null;
    target.tvContent = null;

    // Listeners are removed because the anonymous classes capture target and would otherwise keep
    // the dialog reachable through these views.
    checkShowBarView.setOnClickListener(null);
    checkShowBarView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
