/*
 * Connects EnterPadDialog to its inflated layout. The constructor finds the title, message, check
 * box, check row, cancel and OK views in source and stores them in the dialog's fields. The check
 * row, cancel and OK each get a debouncing listener that forwards the tapped view to
 * onViewClicked, which tells them apart by id. unbind clears every bound field, removes the three
 * click listeners, and throws if it has already run.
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

public class EnterPadDialog_ViewBinding implements Unbinder {
  private EnterPadDialog target;

  private View checkShowBarClickView;

  private View cancelClickView;

  private View okClickView;

  /**
   * Each lookup fails, naming the field in its message, if the id is missing or the view has
   * another type. The three clickable views are also kept in their own fields so unbind can detach
   * their listeners later.
   */
  public EnterPadDialog_ViewBinding(final EnterPadDialog target, View source) {
    this.target = target;

    target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.check_show_bar, "field 'mCheckShowBar' and method 'onViewClicked'");
    target.mCheckShowBar = Utils.castView(view, R.id.check_show_bar, "field 'mCheckShowBar'", LinearLayout.class);
    checkShowBarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
    target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOkView' and method 'onViewClicked'");
    target.mOkView = Utils.castView(view, R.id.ok, "field 'mOkView'", TextView.class);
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
    EnterPadDialog target = this.target;
    // target becomes null on the first call, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleContent = null;
    target.mContentView = null;
    target.mCheckBox = null;
    target.mCheckShowBar = null;
    target.mCancelView = null;
    target.mOkView = null;

    checkShowBarClickView.setOnClickListener(null);
    checkShowBarClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
