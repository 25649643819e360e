/*
 * Binds the four views of AlbumFolderFragment from the inflated layout into its fields and clears
 * them again on unbind, following the ButterKnife Unbinder contract.
 */
package com.baidu.bcpoem.photo.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.packagesdk.R;

public class AlbumFolderFragment_ViewBinding implements Unbinder {
  private AlbumFolderFragment target;

  public AlbumFolderFragment_ViewBinding(AlbumFolderFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or a view of the wrong type throws, and the field
    // name appears in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    target.mLoadTv = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mLoadTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumFolderFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw; the fields are then
    // nulled so the fragment drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadGifView = null;
    target.mLoadLayout = null;
    target.mLoadTv = null;
  }
}
