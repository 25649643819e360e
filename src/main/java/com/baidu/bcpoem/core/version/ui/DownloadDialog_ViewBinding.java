/*
 * Binds DownloadDialog's views and cancel click in the ButterKnife pattern. The constructor looks
 * up the content text, progress bar and cancel view in the given root and routes cancel clicks to
 * onViewClicked. unbind clears those references and the listener, and can run only once per
 * binding.
 */
package com.baidu.bcpoem.core.version.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class DownloadDialog_ViewBinding implements Unbinder {
  public DownloadDialog target;

  public View cancelView;

  public DownloadDialog_ViewBinding(DownloadDialog target, View source) {
    this.target = target;

    View view;
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
    // The cast only checks that the cancel view is a TextView; the result is not stored on the
    // target, and just the raw view is kept for unbind.
    Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadDialog target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mProgressBar = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
