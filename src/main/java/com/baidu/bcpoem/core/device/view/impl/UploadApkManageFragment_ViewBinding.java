/*
 * Copies three views from the inflated layout into the fragment's fields by id, throwing if any is
 * missing or of the wrong type, and unbind clears them again.
 */
package com.baidu.bcpoem.core.device.view.impl;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class UploadApkManageFragment_ViewBinding implements Unbinder {
  public UploadApkManageFragment target;

  public UploadApkManageFragment_ViewBinding(UploadApkManageFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mListView'", ExpandableListView.class);
    target.mLoadingDataIcon = Utils.findRequiredViewAsType(source, R.id.loading_data, "field 'mLoadingDataIcon'", ImageView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.base_load_layout, "field 'loadLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    UploadApkManageFragment target = this.target;
    // A second unbind throws, as target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the fragment reference first makes any later unbind fail instead of clearing fields
    // again.
    this.target = null;

    target.mListView = null;
    target.mLoadingDataIcon = null;
    target.loadLayout = null;
  }
}
