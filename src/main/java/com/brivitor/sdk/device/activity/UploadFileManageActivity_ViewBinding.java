/*
 * Finds the views of UploadFileManageActivity in source and assigns them to its fields. It also
 * connects three of them to the activity's onViewClicked, passing the clicked view: the back bar,
 * the auto-install row and the upload button. Clicks go through DebouncingOnClickListener, which
 * ignores a click that comes right after another. The three clickable views are kept in fields so
 * unbind can remove their listeners. unbind nulls every field and can run only once.
 */
package com.brivitor.sdk.device.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.uiutil.widget.AVLoadingIndicatorView;

public class UploadFileManageActivity_ViewBinding implements Unbinder {
  private UploadFileManageActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View backBarView;

  private View autoInstallView;

  private View uploadApkView;

  public UploadFileManageActivity_ViewBinding(final UploadFileManageActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView fails if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back_bar, "field 'llBackBar' and method 'onViewClicked'");
    target.llBackBar = Utils.castView(view, R.id.ll_back_bar, "field 'llBackBar'", LinearLayout.class);
    backBarView = view;
    // Each listener holds the activity through target, so it is cleared in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType fails at bind time if the id is missing from the layout or has
    // another view type.
    target.llLoadEmpty = Utils.findRequiredViewAsType(source, R.id.ll_load_empty, "field 'llLoadEmpty'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_file_manage_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvUpFileSize = Utils.findRequiredViewAsType(source, R.id.tv_up_file_size, "field 'tvUpFileSize'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_default_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_auto_install, "field 'llAutoInstall' and method 'onViewClicked'");
    target.llAutoInstall = Utils.castView(view, R.id.ll_auto_install, "field 'llAutoInstall'", LinearLayout.class);
    autoInstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbAutoInstall = Utils.findRequiredViewAsType(source, R.id.cb_auto_install, "field 'cbAutoInstall'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.upload_apk, "field 'mBtnUpload' and method 'onViewClicked'");
    target.mBtnUpload = Utils.castView(view, R.id.upload_apk, "field 'mBtnUpload'", TextView.class);
    uploadApkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
    target.mLoadTv = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mLoadTv'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UploadFileManageActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBackBar = null;
    target.llLoadEmpty = null;
    target.mRecyclerView = null;
    target.tvUpFileSize = null;
    target.tvHint = null;
    target.llAutoInstall = null;
    target.cbAutoInstall = null;
    target.mBtnUpload = null;
    target.mLoadGifView = null;
    target.mLoadTv = null;
    target.mLoadLayout = null;

    // Removing the listeners drops their references to the activity after the fields are cleared.
    backBarView.setOnClickListener(null);
    backBarView = null;
    autoInstallView.setOnClickListener(null);
    autoInstallView = null;
    uploadApkView.setOnClickListener(null);
    uploadApkView = null;
  }
}
