/*
 * Fills TimingDialog's six view fields from a root view and sends clicks on the obtain button,
 * cancel and ok views to onViewClicked, then undoes both in unbind. It keeps its own references to
 * the three clickable views. That way unbind can still remove their click listeners after the
 * dialog's fields have been set to null. The constructor must run before the dialog reads its view
 * fields, and unbind can run only once.
 */
package com.brivitor.sdk.transaction.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class TimingDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind detectable.
   */
  private TimingDialog target;

  /**
   * These three references exist only so unbind can detach the click listeners.
   */
  private View obtainButtonView;

  private View cancelView;

  private View okView;

  public TimingDialog_ViewBinding(final TimingDialog target, View source) {
    this.target = target;

    View view;
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // Looking up and casting in two steps lets the same view be both stored in the field and given
    // a listener. The message names both the field and the method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.obtain_button, "field 'mObtainButton' and method 'onViewClicked'");
    target.mObtainButton = Utils.castView(view, R.id.obtain_button, "field 'mObtainButton'", Button.class);
    obtainButtonView = view;
    // ButterKnife's debouncing listener ignores further clicks, across all such listeners, until
    // the current click has been processed. Each click is then passed to the shared onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mAdTime = Utils.findRequiredViewAsType(source, R.id.ad_time, "field 'mAdTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
    target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOkView' and method 'onViewClicked'");
    target.mOkView = Utils.castView(view, R.id.ok, "field 'mOkView'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TimingDialog target = this.target;
    // A second call fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCode = null;
    target.mObtainButton = null;
    target.mProgress = null;
    target.mAdTime = null;
    target.mCancelView = null;
    target.mOkView = null;

    // Removing the listeners stops the views from calling back into the dialog once its fields are
    // null.
    obtainButtonView.setOnClickListener(null);
    obtainButtonView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
