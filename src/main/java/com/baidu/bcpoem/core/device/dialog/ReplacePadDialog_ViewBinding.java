/*
 * Binds a ReplacePadDialog to its inflated layout in ButterKnife's Unbinder form. The constructor
 * looks up the check box, the show-bar row and the cancel and ok labels by id, and stores the
 * first two on the dialog. It wires the row and both labels to the dialog's onViewClicked through
 * debounced listeners. The clicked views are kept in this object so that unbind can later detach
 * their listeners and drop every reference.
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

public class ReplacePadDialog_ViewBinding implements Unbinder {
  public ReplacePadDialog target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored on the dialog
   * as mCheckShowBar.
   */
  public View viewCheckShowBar;

  public View viewCancel;

  public View viewOk;

  public ReplacePadDialog_ViewBinding(final ReplacePadDialog target, View source) {
    this.target = target;

    View view;
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    // findRequiredView throws if the id is absent from the layout, so a renamed view fails at bind
    // time instead of on the first click.
    view = Utils.findRequiredView(source, R.id.check_show_bar, "field 'mCheckShowBar' and method 'onViewClicked'");
    target.mCheckShowBar = Utils.castView(view, R.id.check_show_bar, "field 'mCheckShowBar'", LinearLayout.class);
    viewCheckShowBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancelView' and method 'onViewClicked'");
    // only checks the view type, the result is not kept
    Utils.castView(view, R.id.tv_cancel, "field 'mCancelView'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mOkView' and method 'onViewClicked'");
    Utils.castView(view, R.id.tv_ok, "field 'mOkView'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReplacePadDialog target = this.target;
    // A second unbind fails here instead of reaching the views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mCheckShowBar = null;

    viewCheckShowBar.setOnClickListener(null);
    viewCheckShowBar = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
