/*
 * Looks up a NewCommonDialog's views in a root view, stores them in the dialog's fields, and sends
 * clicks on the check hint, cancel and ok views to the dialog's single onViewClicked. unbind
 * undoes this by nulling the fields and removing the three click listeners. It can run only once
 * per binding.
 */
package com.baidu.bcpoem.basic.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class NewCommonDialog_ViewBinding implements Unbinder {
  private NewCommonDialog target;

  /**
   * These references are kept apart from the target's fields because unbind nulls those fields
   * before it removes the listeners, so only these copies still reach the clickable views.
   */
  private View checkHintClickView;
  private View cancelClickView;
  private View okClickView;

  public NewCommonDialog_ViewBinding(NewCommonDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // class. The quoted text goes into that error message.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    target.checkShowBar = Utils.findRequiredViewAsType(source, R.id.check_show_bar, "field 'checkShowBar'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    // This view is both a field and a click source, so it is looked up once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_check_hint, "field 'tvCheckHint' and method 'onViewClicked'");
    target.tvCheckHint = Utils.castView(view, R.id.tv_check_hint, "field 'tvCheckHint'", TextView.class);
    checkHintClickView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelView' and method 'onViewClicked'");
    target.cancelView = Utils.castView(view, R.id.cancel, "field 'cancelView'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'okView' and method 'onViewClicked'");
    target.okView = Utils.castView(view, R.id.ok, "field 'okView'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewCommonDialog target = this.target;
    // The target is the marker of a live binding, so a second unbind sees null and fails loudly
    // instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.llContent = null;
    target.msgContent = null;
    target.checkShowBar = null;
    target.checkBox = null;
    target.tvCheckHint = null;
    target.cancelView = null;
    target.okView = null;

    // The listeners hold the target through their closures, so clearing them releases the dialog
    // from the views.
    checkHintClickView.setOnClickListener(null);
    checkHintClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
