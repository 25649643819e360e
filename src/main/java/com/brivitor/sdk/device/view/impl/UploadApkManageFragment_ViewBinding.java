/*
 * Sets the three view fields of UploadApkManageFragment from the inflated root and clears them on
 * unbind. Each lookup by resource id fails if the view is absent or of the wrong type. unbind
 * nulls its stored target before clearing, so a second call throws IllegalStateException.
 */
package com.brivitor.sdk.device.view.impl;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class UploadApkManageFragment_ViewBinding implements Unbinder {
  private UploadApkManageFragment fragment;

  public UploadApkManageFragment_ViewBinding(UploadApkManageFragment target, View source) {
    this.fragment = target;

    target.mListView = Utils
        .findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mListView'", ExpandableListView.class);
    target.mLoadingDataIcon = Utils.findRequiredViewAsType(source, R.id.loading_data, "field 'mLoadingDataIcon'", ImageView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.base_load_layout, "field 'loadLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    UploadApkManageFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mListView = null;
    target.mLoadingDataIcon = null;
    target.loadLayout = null;
  }
}
