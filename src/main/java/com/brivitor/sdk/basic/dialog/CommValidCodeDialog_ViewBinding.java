/*
 * Looks up the dialog's views in the inflated layout, assigns them to the dialog's fields, and
 * routes clicks on the image, retry, cancel and OK views to onViewClicked. The four clickable
 * views are also kept here so unbind can detach their listeners. unbind nulls the dialog's view
 * fields and drops this object's link to it, and a second call throws.
 */
package com.brivitor.sdk.basic.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class CommValidCodeDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a repeated call.
   */
  private CommValidCodeDialog target;

  /**
   * Kept only so unbind can remove the click listeners after the dialog's own fields are cleared.
   */
  private View imageCodeView;
  private View obtainAgainView;
  private View cancelView;
  private View okView;

  public CommValidCodeDialog_ViewBinding(final CommValidCodeDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.valid_code, "field 'mImageCode' and method 'onViewClicked'");
    target.mImageCode = Utils.castView(view, R.id.valid_code, "field 'mImageCode'", ImageView.class);
    imageCodeView = view;
    // DebouncingOnClickListener drops clicks that follow each other too closely before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.obtain_again, "field 'mObtainAgain' and method 'onViewClicked'");
    target.mObtainAgain = Utils.castView(view, R.id.obtain_again, "field 'mObtainAgain'", TextView.class);
    obtainAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks, so they are found and cast in a single call and not kept here.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mEtImageCode = Utils.findRequiredViewAsType(source, R.id.et_image_code, "field 'mEtImageCode'", EditText.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
    target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOkView' and method 'onViewClicked'");
    target.mOkView = Utils.castView(view, R.id.ok, "field 'mOkView'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
  }

  @Override
  public void unbind() {
    CommValidCodeDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields are nulled first, which is why its methods null-check views after
    // unbind.
    target.mImageCode = null;
    target.mObtainAgain = null;
    target.mProgress = null;
    target.mEtImageCode = null;
    target.mContentView = null;
    target.mCancelView = null;
    target.mOkView = null;
    target.mTvErrorHint = null;

    // Listeners are removed from the retained views so the views no longer reach the dialog.
    imageCodeView.setOnClickListener(null);
    imageCodeView = null;
    obtainAgainView.setOnClickListener(null);
    obtainAgainView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
