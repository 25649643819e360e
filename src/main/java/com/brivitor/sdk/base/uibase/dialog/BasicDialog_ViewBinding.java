/*
 * Connects BasicDialog's view fields and click handling to a view tree. The constructor finds each
 * view by id under source, checks its type and assigns it to the dialog's fields, and the cancel
 * and ok views also get listeners that forward to onViewClicked. Those two views are kept so
 * unbind can detach their listeners after nulling every field.
 */
package com.brivitor.sdk.base.uibase.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class BasicDialog_ViewBinding implements Unbinder {
  private BasicDialog mTarget;

  private View mCancelClickView;
  private View mOkClickView;

  public BasicDialog_ViewBinding(final BasicDialog target, View source) {
    this.mTarget = target;

    // findRequiredViewAsType fails, with the quoted field name in its message, when the id is
    // missing or the view has another type.
    target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
    target.mSecondTtleContent = Utils.findRequiredViewAsType(source, R.id.second_title_content, "field 'mSecondTtleContent'", TextView.class);
    target.mDivider1 = Utils.findRequiredViewAsType(source, R.id.dialog_divider_1, "field 'mDivider1'", ImageView.class);
    target.mCheckShowText = Utils.findRequiredViewAsType(source, R.id.check_show_text, "field 'mCheckShowText'", TextView.class);
    target.mCheckShowBar = Utils.findRequiredViewAsType(source, R.id.check_show_bar, "field 'mCheckShowBar'", LinearLayout.class);
    target.mDivider2 = Utils.findRequiredViewAsType(source, R.id.dialog_divider_2, "field 'mDivider2'", ImageView.class);
    target.mJumpTextView = Utils.findRequiredViewAsType(source, R.id.button_jump, "field 'mJumpTextView'", TextView.class);
    target.mJumpLayout = Utils.findRequiredViewAsType(source, R.id.jump_layout, "field 'mJumpLayout'", RelativeLayout.class);
    View view;
    // Found once and cast separately because the same view both fills a field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
    target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
    mCancelClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick forwards to the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel_action_layout, "field 'mCancelLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOkView' and method 'onViewClicked'");
    target.mOkView = Utils.castView(view, R.id.ok, "field 'mOkView'", TextView.class);
    mOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.dialog_button_layout, "field 'mButtonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BasicDialog target = this.mTarget;
    // A null mTarget marks the bindings as cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mTitleContent = null;
    target.mSecondTtleContent = null;
    target.mDivider1 = null;
    target.mCheckShowText = null;
    target.mCheckShowBar = null;
    target.mDivider2 = null;
    target.mJumpTextView = null;
    target.mJumpLayout = null;
    target.mCancelView = null;
    target.mCancelLayout = null;
    target.mOkView = null;
    target.mButtonLayout = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the dialog.
    mCancelClickView.setOnClickListener(null);
    mCancelClickView = null;
    mOkClickView.setOnClickListener(null);
    mOkClickView = null;
  }
}
