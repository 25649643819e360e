/*
 * Binds the single image view of an album-grid cell holder by id and clears it on unbind; a layout
 * missing the view fails at bind time.
 */
package com.baidu.bcpoem.photo.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.libcommon.uiutil.widget.GalleryImageView;
import com.baidu.packagesdk.R;

public class PhotoAlbumGridAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PhotoAlbumGridAdapter.MyViewHolder target;

  @UiThread
  public PhotoAlbumGridAdapter$MyViewHolder_ViewBinding(PhotoAlbumGridAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", GalleryImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAlbumGridAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
