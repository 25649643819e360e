/*
 * Binds VersionDownloadDialog's progress bar, close icon, close frame, tip text and continue
 * button from a root view. Clicks on the close frame and on the continue button both go to
 * onViewClicked(View), which tells them apart by id. unbind nulls every field the constructor set
 * and removes both click listeners. It can run only once, and a second call throws
 * IllegalStateException.
 */
package com.baidu.bcpoem.core.version.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class VersionDownloadDialog_ViewBinding implements Unbinder {
  public VersionDownloadDialog target;

  public View flCloseView;

  public View btnContinueView;

  public VersionDownloadDialog_ViewBinding(VersionDownloadDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the layout lacks that id, so the layout
    // must contain every id used here.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_close, "field 'mFlClose' and method 'onViewClicked'");
    target.mFlClose = Utils.castView(view, R.id.fl_close, "field 'mFlClose'", FrameLayout.class);
    flCloseView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before the dialog's own
    // ClickUtil check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'mTvTip1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VersionDownloadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mIvClose = null;
    target.mFlClose = null;
    target.mTvTip1 = null;
    target.btnContinue = null;

    // Listeners are removed through the kept view references, which still point at the views after
    // the target fields are nulled.
    flCloseView.setOnClickListener(null);
    flCloseView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
